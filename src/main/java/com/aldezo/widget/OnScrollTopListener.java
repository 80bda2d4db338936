package com.aldezo.widget;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/** Calls onScrollTop when a scroll comes to rest with the list at its start. */
public abstract class OnScrollTopListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@Nullable RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
            onScrollTop(recyclerView, newState);
        }
    }

    public abstract void onScrollTop(@Nullable RecyclerView recyclerView, int newState);
}
