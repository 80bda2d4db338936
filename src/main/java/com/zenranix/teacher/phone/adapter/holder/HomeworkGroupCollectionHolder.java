/*
 * Binds a titled row with a nested grid of homework groups, one HomeworkGroupDelegate per group.
 * The grid uses a DelegateAdapter created once in the constructor and refilled on each bind. The
 * nested RecyclerView takes its view pool from the row's delegate, and no click handling is
 * attached here.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration;
import com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupCollectionDelegate;
import com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.wellero.base.model.HomeworkGroup;

import java.util.List;

public class HomeworkGroupCollectionHolder extends AbsViewHolder<HomeworkGroupCollectionDelegate> {

    private AppCompatTextView title;
    private RecyclerView recyclerView;

    private DelegateAdapter holderAdapter;

    public HomeworkGroupCollectionHolder(View itemView) {
        super(itemView);

        title = findViewById(R.id.name);
        recyclerView = findViewById(R.id.recycler_view);

        holderAdapter = new DelegateAdapter(itemView.getContext());
        recyclerView.addItemDecoration(new GridSpaceDecoration(itemView.getContext()));
        recyclerView.setAdapter(holderAdapter);

    }

    @Override
    public void onBindView(Context context, HomeworkGroupCollectionDelegate homeworkCollectionDelegate, final int position, final DelegateAdapter adapter) {
        List<HomeworkGroup> groupList = homeworkCollectionDelegate.getSource();

        // The pool is supplied by the row's delegate, so nested grids given the same pool share
        // recycled item views.
        recyclerView.setRecycledViewPool(homeworkCollectionDelegate.getPool());

        title.setText(homeworkCollectionDelegate.getTitle());

        // The nested list is cleared and refilled only when a source list exists; with a null
        // source the nested adapter keeps whatever it already held.
        if (groupList != null) {
            holderAdapter.clear();
            holderAdapter.notifyDataSetChanged();
            holderAdapter.addAll(groupList, new DelegateParser<HomeworkGroup>() {
                @Override
                public LayoutImpl parse(DelegateAdapter adapter, HomeworkGroup data) {
                    return new HomeworkGroupDelegate(data);
                }
            }).autoNotify();
        }
    }
}
