/*
 * An annotation delegate that stores a checked flag and routes actions 1 and 2 to actionClick and
 * actionLongClick before the listener sees them. The flag is plain state: it changes only through
 * setChecked, which the check controllers call, and nothing here redraws the row.
 */
package com.github.ixretro.adapter.extension;

import android.os.Bundle;
import android.view.View;

import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;

/** A delegate with a checked state; view events 1 (click) and 2 (long click) also reach the hooks. */
public abstract class CheckableDelegate<D, VH extends android.support.v7.widget.RecyclerView.ViewHolder> extends AnnotationDelegate<D, VH> implements Checkable {

    /**
     * Starts false for each new delegate.
     */
    private boolean checked;

    public CheckableDelegate(D source) {
        super(source);
    }

    public CheckableDelegate(D source, Bundle bundle) {
        super(source, bundle);
    }

    public CheckableDelegate(D source, OnViewEventListener<D, VH> listener) {
        super(source, listener);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void actionViewEvent(int action, View view, VH holder, int position, DelegateAdapter adapter) {
        if (action == 1) {
            actionClick(view, position);
        } else if (action == 2) {
            actionLongClick(view, position);
        }
        // The listener is still called after the hook for every action, 1 and 2 included; the
        // result of actionLongClick is not used.
        super.actionViewEvent(action, view, holder, position, adapter);
    }

    public void actionClick(View itemView, int position) {
    }

    public boolean actionLongClick(View itemView, int position) {
        return false;
    }

    public void actionCheck(View actionView, int position, boolean isChecked) {
    }
}
