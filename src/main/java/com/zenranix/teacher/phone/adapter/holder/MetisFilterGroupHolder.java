/*
 * Shows one filter group as a row: the name goes into the root's first child and the filters into
 * a 4-column grid. Every bind builds a new SuperAdapter of CategoryDelegate items, pre-checked
 * from the delegate's current choice, and starts its single-choice control before attaching it.
 * When the checked filter changes, the listener stores the new choice in the delegate and then
 * passes event 1 on, with this row's position and the outer adapter.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.CategoryDelegate;
import com.zenranix.teacher.phone.adapter.delegate.FilterGroupDelegate;
import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.extension.Checkable;
import com.github.ixretro.adapter.extension.SingleController;
import com.github.ixretro.adapter.extension.SuperAdapter;

import java.util.Arrays;

/**
 * Row of the delegate generation for a FilterGroupDelegate (layout_filter_group): the group's name
 * and its filters; tapping a filter chooses it and hands event 1 to the delegate's listener.
 */
public class MetisFilterGroupHolder extends AbsViewHolder<FilterGroupDelegate> {

    private AppCompatTextView nameTv;
    private RecyclerView filterRv;

    public MetisFilterGroupHolder(View itemView) {
        super(itemView);
        // The row's root must be a ViewGroup whose first child is an AppCompatTextView, or this
        // cast throws.
        nameTv = (AppCompatTextView) ((ViewGroup) itemView).getChildAt(0);
        filterRv = findViewById(R.id.recyclerView);
        // The layout manager is set once here, because the holder is reused across binds while the
        // adapter is replaced on each bind.
        filterRv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
    }

    @Override
    public void onBindView(Context context, final FilterGroupDelegate delegate, final int position, final DelegateAdapter adapter) {
        nameTv.setText(delegate.getSource().name);
        // A new adapter per bind means checked state always comes from the delegate, never from
        // whatever group this holder showed before.
        SuperAdapter<TailDelegate, TailDelegate> filters = new SuperAdapter<>(context);
        filters.addAll(Arrays.asList(delegate.getSource().items), (a, filter) -> {
            CategoryDelegate item = new CategoryDelegate(filter);
            // For example, if the group's chosen filter is its second item, only that
            // CategoryDelegate starts checked.
            item.setChecked(delegate.isChosen(filter));
            return item;
        });
        filters.singleControl().setOnSingleCheckedListener(new SingleController.OnSingleCheckedListener() {
            @Override
            public void onControlStart() {
            }

            @Override
            public void onSingleChecked(Checkable newCheckable, Checkable oldCheckable) {
                // choose runs before actionViewEvent, so whatever handles event 1 already sees the
                // new choice in the delegate.
                delegate.choose(((CategoryDelegate) newCheckable).getSource());
                delegate.actionViewEvent(1, itemView, MetisFilterGroupHolder.this, position, adapter);
            }

            @Override
            public void onControlStop() {
            }
        });
        filters.singleControl().start();
        filterRv.setAdapter(filters);
    }
}
