/*
 * Adds paging to RefreshListFragment. A scroll listener attached in onViewCreated calls
 * onScrollBottom each time scrolling stops at the end of the list. Subclasses move a page counter
 * with pageIncrease and pageReset. The listener is detached in onDestroyView before the base class
 * tears the view down.
 */
package com.github.ixretro.starter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.ixretro.starter.widget.OnScrollBottomListener;

/** RefreshListFragment with a zero-based page counter and a call to onScrollBottom at the list end. */
public abstract class PaginationFragment extends RefreshListFragment {

    /**
     * Starts at 0 and outlives the view, since only pageReset sets it back.
     */
    private int page = 0;

    private final OnScrollBottomListener bottomListener = new OnScrollBottomListener() {
        @Override
        public void onScrollBottom(RecyclerView recyclerView, int newState) {
            PaginationFragment.this.onScrollBottom();
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView().addOnScrollListener(bottomListener);
    }

    @Override
    public void onDestroyView() {
        recyclerView().removeOnScrollListener(bottomListener);
        super.onDestroyView();
    }

    public void onScrollBottom() {
    }

    public int page() {
        return page;
    }

    public void pageIncrease() {
        page++;
    }

    public void pageReset() {
        page = 0;
    }
}
