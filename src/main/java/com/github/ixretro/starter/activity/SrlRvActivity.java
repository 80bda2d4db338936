package com.github.ixretro.starter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.github.ixretro.starter.R;
import com.github.ixretro.starter.widget.OnScrollBottomListener;

/**
 * Toolbar + SwipeRefreshLayout + RecyclerView screen. A subclass may set its own content holding
 * the ids swipe_refresh_layout and recycler_view; they are wired in onPostCreate.
 */
public class SrlRvActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

    private final OnScrollBottomListener bottomListener = new OnScrollBottomListener() {
        @Override
        public void onScrollBottom(RecyclerView recyclerView, int newState) {
            if (paginationEnable()) {
                onNextPage();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ixretro_srl_rv);
    }

    /** A subclass's own content replaces the default list, so the ids are wired to its views. */
    @Override
    public void setContentView(int layoutResID) {
        contentLayout().removeAllViews();
        super.setContentView(layoutResID);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeRefreshLayout().setOnRefreshListener(this);
        recyclerView().setLayoutManager(layoutManager());
        recyclerView().addOnScrollListener(bottomListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecyclerView rv = recyclerView();
        if (rv != null) {
            rv.removeOnScrollListener(bottomListener);
        }
    }

    public RecyclerView recyclerView() {
        return findViewById(R.id.recycler_view);
    }

    public SwipeRefreshLayout swipeRefreshLayout() {
        return findViewById(R.id.swipe_refresh_layout);
    }

    /** The layout manager set in onPostCreate; by default the one the layout gave, or a vertical list. */
    public RecyclerView.LayoutManager layoutManager() {
        RecyclerView.LayoutManager lm = recyclerView().getLayoutManager();
        return lm != null ? lm : new LinearLayoutManager(this);
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout().setRefreshing(false);
    }

    public boolean paginationEnable() {
        return false;
    }

    public void onNextPage() {
    }
}
