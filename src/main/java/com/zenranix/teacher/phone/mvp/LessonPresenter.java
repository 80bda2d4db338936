/*
 * Base presenter for the lesson screen. It holds the view, plan, period and time passed in at
 * construction, and lets subclasses decide the options menu. onDestroy drops those references, so
 * asynchronous callbacks must check getView() for null before using it. The other lifecycle hooks
 * do nothing.
 */
package com.zenranix.teacher.phone.mvp;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenranix.teacher.phone.activity.LessonActivity;
import com.wellero.base.model.Period;
import com.wellero.base.model.PlanWrapper;
import com.wellero.base.mvp.PresenterImpl;

public abstract class LessonPresenter implements PresenterImpl<LessonActivity> {

    private LessonActivity mView;

    private PlanWrapper planWrapper;

    private Period period;

    private String time;

    private boolean isBindEnable;

    public LessonPresenter(LessonActivity view, PlanWrapper courseMaterial, Period period, String time,
                           boolean isBindEnable) {
        this.mView = view;
        this.planWrapper = courseMaterial;
        this.period = period;
        this.time = time;
        this.isBindEnable = isBindEnable;
    }


    public PlanWrapper getCourseMaterial() {
        return planWrapper;
    }

    public Period getPeriod() {
        return period;
    }


    public boolean isBindEnable() {
        return isBindEnable;
    }

    public String getTime() {
        return time;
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
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * isBindEnable is not reset, so it keeps its value after destroy, while the object getters
     * return null.
     */
    @Override
    public void onDestroy() {
        this.mView = null;
        this.planWrapper = null;
        this.period = null;
        this.time = null;
    }

    @Override
    public LessonActivity getView() {
        return mView;
    }

    /**
     * Returns whether the menu should be shown.
     */
    public abstract boolean onCreateOptionMenu(Menu menu);

    /**
     * Returns true when the item was handled.
     */
    public abstract boolean onOptionMenuItemSelected(MenuItem item);

}
