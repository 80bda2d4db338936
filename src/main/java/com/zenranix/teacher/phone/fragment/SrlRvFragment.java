/*
 * Abstract base for pages that are a RecyclerView inside a SwipeRefreshLayout. Because the class
 * is abstract, subclasses supply onRefresh. They may replace the layout manager and span count
 * through getLayoutManager and getSpanCount, which are applied while the view is created.
 */
package com.zenranix.teacher.phone.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.wellero.base.fragment.PagerFragment;

public abstract class SrlRvFragment extends PagerFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false gives correct layout params while leaving
        // attachment to the fragment manager.
        return inflater.inflate(R.layout.fragment_srl_rv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSrl = findViewById(R.id.swipe_refresh_layout);
        mRv = findViewById(R.id.recycler_view);

        // The fragment itself handles pull-to-refresh, so each subclass's onRefresh runs on a
        // swipe.
        mSrl.setOnRefreshListener(this);
        // This is called once per view creation. Overrides should return a new manager each time,
        // because a LayoutManager can be attached to only one RecyclerView.
        RecyclerView.LayoutManager lm = getLayoutManager();
        // Only grid and staggered grid managers take the span count. The default
        // LinearLayoutManager ignores getSpanCount.
        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanCount(getSpanCount());
        } else if (lm instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) lm).setSpanCount(getSpanCount());
        }
        mRv.setLayoutManager(lm);
    }

    public RecyclerView.LayoutManager getLayoutManager () {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Returns null until onViewCreated has run, as does getSwipeRefreshLayout.
     */
    public RecyclerView getRecyclerView () {
        return mRv;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout () {
        return mSrl;
    }

    public int getSpanCount () {
        return 1;
    }

}
