/*
 * Hosts a store screen whose behaviour depends on the launching intent. An action ending in
 * ".action.ACTION_GET_MY_MATERIAL_RESOURCE" creates a chooser presenter for the "type" extra. Any
 * other action, including none, creates a viewing presenter. The presenter gets onCreate from this
 * activity's onCreate and onCreated from onPostCreate, and getters expose the toolbar and the
 * share flag.
 */
package com.zenranix.teacher.phone.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.mvp.AbsStorePresenter;
import com.zenranix.teacher.phone.mvp.StoreChoosePresenter;
import com.zenranix.teacher.phone.mvp.StoreViewPresenter;
import com.wellero.base.BaseActivity;
import com.wellero.base.Router;
import com.wellero.base.mvp.ViewImpl;
import com.wellero.base.model.Group;

public class StoreActivity extends BaseActivity implements ViewImpl<AbsStorePresenter> {

    private Toolbar mTl;

    private AbsStorePresenter mPresenter = null;

    private boolean isSharePublic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        mTl = findViewById(com.aldezo.live.R.id.toolbar);
        setSupportActionBar(mTl);
        actionbarBackEnable();

        final String action = getIntent().getAction();
        // Read from the "share" extra and defaults to false when the extra is absent.
        isSharePublic = getIntent().getBooleanExtra("share", false);

        // endsWith matches the action whatever its package prefix is, and a null action falls
        // through to the viewing presenter.
        if (action != null && action.endsWith(".action.ACTION_GET_MY_MATERIAL_RESOURCE")) {

            // Defaults to Group.TYPE_IMAGE when the launching intent carries no "type" extra.
            int type = getIntent().getIntExtra("type", Group.TYPE_IMAGE);
            mPresenter = new StoreChoosePresenter(this, type);

        } else {
            mPresenter = new StoreViewPresenter(this);
        }
        mPresenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Forwarded from onPostCreate, so the presenter's second step runs after the activity's
        // own creation has completed.
        mPresenter.onCreated(savedInstanceState);
    }

    public Toolbar getToolbar() {
        return mTl;
    }

    public boolean isSharePublic() {
        return isSharePublic;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
