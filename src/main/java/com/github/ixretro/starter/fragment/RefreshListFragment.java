/*
 * Inflates the shared swipe-refresh list layout. In onViewCreated it finds the list and the
 * refresh layout by id, gives the list the subclass's layout manager and adapter, and routes
 * pull-to-refresh to onRefresh. The found views are kept in fields that recyclerView and
 * swipeRefreshLayout return.
 */
package com.github.ixretro.starter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ixretro.starter.R;

/**
 * SwipeRefreshLayout + RecyclerView fragment. A subclass may inflate its own view in onCreateView
 * as long as it holds the ids swipe_refresh_layout and recycler_view.
 */
public abstract class RefreshListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Called once for each created view, in onViewCreated; the returned adapter is set on the new
     * list.
     */
    public abstract RecyclerView.Adapter getAdapter();

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ixretro_srl_rv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is required, because a layout without recycler_view fails on setLayoutManager;
        // the refresh layout may be missing.
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(getAdapter());
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    RefreshListFragment.this.onRefresh();
                }
            });
        }
    }

    public RecyclerView recyclerView() {
        return recyclerView;
    }

    @Nullable
    public SwipeRefreshLayout swipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * By default this only stops the spinner and loads nothing; the null check covers layouts
     * without swipe_refresh_layout.
     */
    public void onRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
