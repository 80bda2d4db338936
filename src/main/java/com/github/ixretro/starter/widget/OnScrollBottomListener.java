package com.github.ixretro.starter.widget;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/** Calls onScrollBottom when a scroll comes to rest with the list at its end. */
public abstract class OnScrollBottomListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@Nullable RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onScrollBottom(recyclerView, newState);
        }
    }

    public abstract void onScrollBottom(RecyclerView recyclerView, int newState);
}
