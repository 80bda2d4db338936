/*
 * Chooses one of eight presenters from the intent extras and then hands menus, activity results
 * and back presses to it first. The activity itself only owns the list and its adapter, which the
 * presenter reaches through getAdapter. The presenter gets onCreate at the end of onCreate and
 * onCreated in onPostCreate, after the activity's own setup is done. Pull-to-refresh is switched
 * off and onRefresh does nothing.
 */
package com.zenranix.teacher.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.zenranix.teacher.phone.mvp.GroupImgEditorPlanPresenter;
import com.zenranix.teacher.phone.mvp.GroupImgEditorStorePresenter;
import com.zenranix.teacher.phone.mvp.GroupImgViewPlanPresenter;
import com.zenranix.teacher.phone.mvp.GroupImgViewStorePresenter;
import com.zenranix.teacher.phone.mvp.GroupPresenter;
import com.zenranix.teacher.phone.mvp.GroupVidEditorPlanPresenter;
import com.zenranix.teacher.phone.mvp.GroupVidEditorStorePresenter;
import com.zenranix.teacher.phone.mvp.GroupVidViewPlanPresenter;
import com.zenranix.teacher.phone.mvp.GroupVidViewStorePresenter;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.wellero.base.model.Group;
import com.wellero.base.mvp.ViewImpl;

import java.util.ArrayList;

/**
 * Handler of Router.viewGroup (action ACTION_GROUP): the resources of one group, loaded and edited
 * by the presenter the extras pick (image or video, editor or viewer, lesson plan or store group).
 */
public class GroupActivity extends SrlRvActivity implements ViewImpl<GroupPresenter> {

    /**
     * Filled by the presenter through getAdapter; the empty item is a TailDelegate with blank
     * text.
     */
    private SuperAdapter<TailDelegate, TailDelegate> mAdapter;
    private GroupPresenter mPresenter;
    /**
     * Set in onCreate from the "type" extra and read again by getLayoutManager.
     */
    private boolean isImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        Group group = it.getParcelableExtra("group");
        ArrayList<Group> others = it.getParcelableArrayListExtra("groupList");
        // A missing "type" extra counts as image; any other value picks the video presenters.
        isImage = it.getIntExtra("type", Group.TYPE_IMAGE) == Group.TYPE_IMAGE;
        // A public group counts as a store group even when the caller did not set "isMyStore".
        boolean store = it.getBooleanExtra("isMyStore", false) || group.isPublic();
        setTitle(group.name);

        mAdapter = new SuperAdapter<>(this);
        mAdapter.setEmptyItem(new TailDelegate(""));
        getRecyclerView().setAdapter(mAdapter);
        // Refresh is disabled because onRefresh below is empty.
        getSwipeRefreshLayout().setEnabled(false);

        // Example: canEdit true, a public group and a video type give GroupVidEditorStorePresenter
        // with the other groups list.
        if (it.getBooleanExtra("canEdit", false)) {
            if (store) {
                // Only the store editor presenters receive the list of other groups from
                // "groupList".
                mPresenter = isImage ? new GroupImgEditorStorePresenter(this, group, others)
                        : new GroupVidEditorStorePresenter(this, group, others);
            } else {
                mPresenter = isImage ? new GroupImgEditorPlanPresenter(this, group)
                        : new GroupVidEditorPlanPresenter(this, group);
            }
        } else if (store) {
            mPresenter = isImage ? new GroupImgViewStorePresenter(this, group) : new GroupVidViewStorePresenter(this, group);
        } else {
            mPresenter = isImage ? new GroupImgViewPlanPresenter(this, group) : new GroupVidViewPlanPresenter(this, group);
        }
        mPresenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mPresenter.onCreated(savedInstanceState);
    }

    @Override
    RecyclerView.LayoutManager getLayoutManager() {
        // Image groups use a three-column grid; video groups use one row per item.
        return isImage ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this);
    }

    @Override
    public void onRefresh() {
    }

    public SuperAdapter<TailDelegate, TailDelegate> getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return mPresenter.onCreateOptionMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter gets the first chance; the default handling runs only if it returns false.
        return mPresenter.onOptionMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the presenter does not claim fall through to the default handling.
        if (!mPresenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter can consume the back press; otherwise the activity closes as usual.
        if (!mPresenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        // Gives presenters a Context through the ViewImpl interface.
        return this;
    }
}
