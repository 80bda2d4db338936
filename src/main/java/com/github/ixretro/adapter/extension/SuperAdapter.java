/*
 * Adds one extra row after the data rows of a DelegateAdapter: the empty item while items is
 * empty, otherwise the tail item, and no row when that item is null. getItemCount and get both go
 * through extra(), so the extra row is bound like any other row. It also creates, on first
 * request, one single and one multiple check controller, and reports whether either of them is
 * running.
 */
package com.github.ixretro.adapter.extension;

import android.content.Context;

import com.github.ixretro.adapter.AutoNotify;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.impl.LayoutImpl;

/**
 * DelegateAdapter with a tail row after the data (or an empty row in place of no data) and
 * single or multiple check control.
 */
public class SuperAdapter<E extends LayoutImpl, T extends LayoutImpl> extends DelegateAdapter {

    private T tail;
    private E empty;
    private SingleController single;
    private MultipleController multiple;

    public SuperAdapter(Context context) {
        super(context);
    }

    private LayoutImpl extra() {
        // For example, no data with an empty item set gives a count of 1 with the empty item at 0,
        // and five rows with a tail give a count of 6 with the tail at 5.
        return items.isEmpty() ? empty : tail;
    }

    @Override
    public int getItemCount() {
        return items.size() + (extra() != null ? 1 : 0);
    }

    @Override
    public LayoutImpl get(int position) {
        // Positions past the data rows map to the extra row.
        return position < items.size() ? items.get(position) : extra();
    }

    public T getTailItem() {
        return tail;
    }

    public void setTailItem(T tail) {
        // Setting the tail does not notify; call notifyTail to redraw.
        this.tail = tail;
    }

    public E getEmptyItem() {
        return empty;
    }

    public void setEmptyItem(E empty) {
        this.empty = empty;
    }

    public void notifyTail() {
        notifyDataSetChanged();
    }

    public void notifyEmpty() {
        notifyDataSetChanged();
    }

    public void notifyDataSetChangedSafety() {
        notifyDataSetChanged();
    }

    public AutoNotify addIfNotExist(LayoutImpl layout) {
        if (items.contains(layout)) {
            // A row already present, compared with equals, is not added again, and the returned
            // AutoNotify reports an insert of 0 rows.
            return inserted(0, 0);
        }
        return add(layout);
    }

    public SingleController singleControl() {
        if (single == null) {
            // Created on first request and then kept, so repeated calls share one controller and
            // its started state.
            single = new SingleController(this);
        }
        return single;
    }

    public MultipleController multipleControl() {
        if (multiple == null) {
            multiple = new MultipleController(this);
        }
        return multiple;
    }

    public boolean isUnderControl() {
        return (single != null && single.isStarted()) || (multiple != null && multiple.isStarted());
    }
}
