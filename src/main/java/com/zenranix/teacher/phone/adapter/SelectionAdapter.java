/*
 * Keeps a data list and a selection list for a RecyclerView whose subclass binds the views. The
 * select method moves a single selection or toggles items in multiple mode, and notifies the
 * affected rows by their index in the data list. Each change goes to an optional Callback along
 * with the live selection list.
 */
package com.zenranix.teacher.phone.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SelectionAdapter<D, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The no-argument constructor uses MODE_SINGLE.
     */
    public static final int MODE_SINGLE = 1, MODE_MULTIPLE = 2;

    private int mMode;

    private List<D> mDataList = null;
    private List<D> mSelectedList = null;
    private Callback<D> mCallback = null;

    public SelectionAdapter() {
        this(MODE_SINGLE);
    }

    public SelectionAdapter(int mode) {
        mMode = mode;
        mDataList = new ArrayList<D>();
        mSelectedList = new ArrayList<D>();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void select(D item) {
        if (mMode == MODE_SINGLE) {
            // Selecting the current item again changes nothing and fires no callback.
            if (isSelected(item)) {
                return;
            }
            // Single mode holds at most one entry. With A selected, selecting B removes A,
            // notifies A's row and calls onUnselected with an empty list; it then adds B and calls
            // onSelected with [B].
            if (hasSelected()) {
                final D old = mSelectedList.remove(0);
                final int oldPos = mDataList.indexOf(old);
                notifyItemChanged(oldPos);
                if (mCallback != null) {
                    mCallback.onUnselected(mSelectedList, old);
                }
            }
            mSelectedList.add(item);
            int pos = mDataList.indexOf(item);
            notifyItemChanged(pos);
            if (mCallback != null) {
                mCallback.onSelected(mSelectedList, item);
            }
        } else if (mMode == MODE_MULTIPLE) {
            // Multiple mode toggles, so selecting the same item a second time removes it.
            if (isSelected(item)) {
                mSelectedList.remove(item);
                if (mCallback != null) {
                    mCallback.onUnselected(mSelectedList, item);
                }
            } else {
                mSelectedList.add(item);
                if (mCallback != null) {
                    mCallback.onSelected(mSelectedList, item);
                }
            }
            int pos = mDataList.indexOf(item);
            notifyItemChanged(pos);
        }
    }

    public void selectAll(Collection<D> list) {
        // Items already selected are skipped, so this call adds no duplicates.
        for (D d : list) {
            if (mSelectedList.contains(d)) {
                continue;
            }
            mSelectedList.add(d);
        }
        notifyDataSetChanged();
        if (mCallback != null) {
            mCallback.onUnselected(mSelectedList, null);
        }
    }

    public void unselectAll() {
        mSelectedList.clear();
        notifyDataSetChanged();
        if (mCallback != null) {
            mCallback.onSelected(mSelectedList, null);
        }
    }

    public boolean isSelected(D item) {
        return mSelectedList.contains(item);
    }

    public boolean hasSelected() {
        return !mSelectedList.isEmpty();
    }

    /**
     * Returns the backing list itself, and callers that change it must notify the adapter.
     */
    public List<D> getDataList() {
        return mDataList;
    }

    public void setCallback(Callback<D> callback) {
        mCallback = callback;
    }

    public interface Callback<D> {
        void onSelected(List<D> selection, D selected);
        void onUnselected(List<D> selection, D unselected);
    }

}
