/*
 * Renders one FilterGroup as a nested RecyclerView with a SquareCategoryDelegate for each filter
 * in group.items. The constructor sets up the inner adapter and spacing decoration once. Each bind
 * puts the filters into an adapter that holds nothing from an earlier bind.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration;
import com.zenranix.teacher.phone.adapter.delegate.CategoryGroupDelegate;
import com.zenranix.teacher.phone.adapter.delegate.SquareCategoryDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.wellero.base.model.Filter;
import com.wellero.base.model.FilterGroup;

public class CategoryGroupHolder extends AbsViewHolder<CategoryGroupDelegate> {
    private DelegateAdapter mAdapter;
    private RecyclerView mRv;

    public CategoryGroupHolder(View itemView) {
        super(itemView);

        mRv = findViewById(R.id.recycler_view);

        mAdapter = new DelegateAdapter(itemView.getContext());
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(new GridSpaceDecoration(itemView.getContext(), R.dimen.margin_small));
    }

    @Override
    public void onBindView(Context context, CategoryGroupDelegate filterGroupDelegate, int adapterPosition, DelegateAdapter adapter) {
        final FilterGroup group = filterGroupDelegate.getSource();
        // A holder reused for another group still holds the old filters, so rather than clearing
        // them, a new adapter is created and attached to the RecyclerView before filling.
        if (!mAdapter.isEmpty()) {
            mAdapter = new DelegateAdapter(itemView.getContext());
            mRv.setAdapter(mAdapter);
        }
        if (mAdapter.isEmpty()) {
            // Each Filter in group.items becomes a SquareCategoryDelegate with no event listener.
            mAdapter.addAll(group.items, new DelegateParser<Filter>() {
                @Override
                public LayoutImpl parse(DelegateAdapter adapter, Filter source) {
                    return new SquareCategoryDelegate(source);
                }
            }).autoNotify();
        }
    }
}
