/*
 * Base screen that finds a toolbar, a pull-to-refresh layout and a recycler view in a shared
 * layout. Subclasses supply the layout manager and may override onScrollBottom to page in more
 * rows. The activity is itself the refresh listener, so subclasses implement onRefresh. Views are
 * found in onCreate, but the refresh listener and layout manager are attached in onPostCreate,
 * after the subclass's onCreate has run.
 */
package com.zenranix.teacher.phone.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.zenranix.teacher.phone.R;
import com.github.ixretro.starter.widget.OnScrollBottomListener;
import com.wellero.base.BaseActivity;

public abstract class SrlRvActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mTb;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;

    /**
     * Forwards the scroll listener's bottom event to the overridable onScrollBottom, dropping
     * loadingPos.
     */
    private OnScrollBottomListener mBottomListener = new OnScrollBottomListener() {
        @Override
        public void onScrollBottom(RecyclerView recyclerView, int loadingPos) {
            SrlRvActivity.this.onScrollBottom();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srl_rv_app);
        actionbarBackEnable(com.aldezo.live.R.id.toolbar);
        mTb = findViewById(com.aldezo.live.R.id.toolbar);
        mSrl = findViewById(com.aldezo.live.R.id.swipe_refresh_layout);
        mRv = findViewById(com.aldezo.live.R.id.recycler_view);

        mRv.addOnScrollListener(mBottomListener);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSrl.setOnRefreshListener(this);
        // getLayoutManager is called here rather than in onCreate, so anything a subclass sets up
        // in its own onCreate is available to it.
        mRv.setLayoutManager(getLayoutManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRv.removeOnScrollListener(mBottomListener);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSrl;
    }

    public RecyclerView getRecyclerView() {
        return mRv;
    }

    public Toolbar getToolbar() {
        return mTb;
    }

    abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * Does nothing by default; subclasses override it to load more items when the list reaches its
     * end.
     */
    public void onScrollBottom() {

    }
}
