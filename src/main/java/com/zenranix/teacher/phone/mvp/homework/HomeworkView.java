/*
 * The contract the homework presenters rely on. It supplies the host activity for picking images
 * and the waiting mask, the swipe-refresh layout whose spinner they stop, and the list they fill.
 */
package com.zenranix.teacher.phone.mvp.homework;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.wellero.base.BaseActivity;
import com.wellero.base.mvp.ViewImpl;

public interface HomeworkView extends ViewImpl<HomeworkPresenter> {
    BaseActivity getBaseActivity();
    SwipeRefreshLayout getSwipeRefreshLayout();
    RecyclerView getRecyclerView();
    @Override
    Context getContext();
}
