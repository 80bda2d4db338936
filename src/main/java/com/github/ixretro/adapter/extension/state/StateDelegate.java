/*
 * A delegate row that holds one of four display states and starts at success. The notify methods
 * only set the field; redrawing the row is left to the adapter.
 */
package com.github.ixretro.adapter.extension.state;

import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;

/** A tail or empty row that shows a loading, success, failed or empty state. */
public abstract class StateDelegate<D, VH extends android.support.v7.widget.RecyclerView.ViewHolder> extends AnnotationDelegate<D, VH> {

    /**
     * These values belong to this class only: Footer numbers failed and empty the other way round,
     * so the two sets cannot be compared.
     */
    public static final int STATE_LOADING = 1, STATE_SUCCESS = 2, STATE_FAILED = 3, STATE_EMPTY = 4;

    /**
     * A new row reports success until one of the notify methods runs.
     */
    private int state = STATE_SUCCESS;

    public StateDelegate(D source) {
        super(source);
    }

    public int getState() {
        return state;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public void notifyLoadingState() {
        state = STATE_LOADING;
    }

    public void notifySuccessState() {
        state = STATE_SUCCESS;
    }

    public void notifyFailedState() {
        state = STATE_FAILED;
    }

    public void notifyEmptyState() {
        state = STATE_EMPTY;
    }
}
