/*
 * Base presenter for TeachFragment. It keeps the view given at construction and returns it from
 * getView, and leaves every lifecycle callback empty. Subclasses must supply the fragment list
 * through getmFragments.
 */
package com.zenranix.teacher.phone.mvp;

import android.os.Bundle;

import com.zenranix.teacher.phone.fragment.tab.TeachFragment;
import com.github.ixretro.starter.fragment.BaseFragment;
import com.wellero.base.mvp.PresenterImpl;

import java.util.List;

public abstract class AbsTeachPresenter implements PresenterImpl<TeachFragment> {

    private TeachFragment mView;

    public AbsTeachPresenter(TeachFragment view) {
        this.mView = view;
    }

    /**
     * Subclasses provide the BaseFragment list; this class neither holds nor caches it.
     */
    public abstract List<BaseFragment> getmFragments();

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
    public TeachFragment getView() {
        return mView;
    }
}
