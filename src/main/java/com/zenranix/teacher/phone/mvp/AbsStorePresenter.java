/*
 * Base presenter for StoreActivity. It keeps the view given at construction and returns it from
 * getView, and leaves every lifecycle callback empty so subclasses override only the ones they
 * need.
 */
package com.zenranix.teacher.phone.mvp;

import android.os.Bundle;

import com.zenranix.teacher.phone.activity.StoreActivity;
import com.wellero.base.mvp.PresenterImpl;

public abstract class AbsStorePresenter implements PresenterImpl<StoreActivity> {

    /**
     * This is a strong reference held for as long as the presenter lives.
     */
    private StoreActivity mView;

    public AbsStorePresenter(StoreActivity view) {
        mView = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public StoreActivity getView() {
        return mView;
    }
}
