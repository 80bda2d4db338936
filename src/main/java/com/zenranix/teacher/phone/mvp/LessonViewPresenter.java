/*
 * Read-only lesson presenter: it shows an empty menu and handles no menu items.
 */
package com.zenranix.teacher.phone.mvp;

import android.view.Menu;
import android.view.MenuItem;

import com.zenranix.teacher.phone.activity.LessonActivity;
import com.wellero.base.model.Period;
import com.wellero.base.model.PlanWrapper;

public class LessonViewPresenter extends LessonPresenter {

    public LessonViewPresenter(LessonActivity view, PlanWrapper courseMaterial, Period period, String time, boolean isBindEnable) {
        super(view, courseMaterial, period, time,isBindEnable);
    }

    @Override
    public boolean onCreateOptionMenu(Menu menu) {
        // Nothing is inflated, but true still lets the empty menu show.
        return true;
    }

    @Override
    public boolean onOptionMenuItemSelected(MenuItem item) {
        return false;
    }
}
