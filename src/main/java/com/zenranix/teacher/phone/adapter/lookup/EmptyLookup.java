/*
 * Tells a GridLayoutManager how many columns each adapter row spans. Tail rows and homework group
 * rows take the full span count so they sit on a line of their own, while every other row occupies
 * a single column.
 */
package com.zenranix.teacher.phone.adapter.lookup;

import android.support.v7.widget.GridLayoutManager;

import com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupDelegate;
import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.impl.LayoutImpl;

public class EmptyLookup extends GridLayoutManager.SpanSizeLookup {
    private DelegateAdapter mAdapter;
    private GridLayoutManager mGridManager;

    public EmptyLookup(DelegateAdapter adapter, GridLayoutManager gridManager) {
        mAdapter = adapter;
        mGridManager = gridManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Positions outside the adapter's range fall back to one column instead of calling get()
        // with an invalid index, e.g. position 5 when getItemCount() is 5.
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return 1;
        }

        LayoutImpl delegate = mAdapter.get(position);
        if (delegate instanceof TailDelegate || delegate instanceof HomeworkGroupDelegate) {
            return mGridManager.getSpanCount();
        } else {
            return 1;
        }
    }
}
