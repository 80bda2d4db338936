/*
 * Routes clicks on the schedule fragment's header controls by matching the clicked view's id
 * against the fragment's views. The filter icon opens a single-choice dialog that stores
 * KEY_SEE_COURSE_ONLY in default preferences and refreshes the list. The date icon or title date
 * opens the calendar, and the today icon jumps to today. Tapping the table head lets a teacher
 * pick a class, which is stored in ScheduleManager before data reloads.
 */
package com.zenranix.teacher.phone.fragment

import android.app.AlertDialog
import android.preference.PreferenceManager
import android.support.v7.widget.LinearLayoutCompat
import android.view.View
import com.zenranix.teacher.phone.R
import com.wellero.base.manager.AccountManager
import com.wellero.base.manager.ScheduleManager

internal class TeachScheFragmentClickListener(fragment: TeachScheFragment) : View.OnClickListener{
    private val fragment:TeachScheFragment;
    init {
        this.fragment = fragment;
    }
    override fun onClick(view: View) {
        val id = view.getId();
            // The fragment's header views must already be bound; each !! throws if one is still
            // null.
            if (id == fragment.mFilterIv!!.getId()) {
                val sp = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
                val seeCourseOnly = sp.getBoolean("KEY_SEE_COURSE_ONLY", false);
                // Choice index 1 means "course only". A stored true preselects index 1, and false
                // preselects index 0.
                AlertDialog.Builder(fragment.getContext())
                        .setSingleChoiceItems(R.array.schedule_item_filter, if (seeCourseOnly) 1 else 0) { di, which ->
                                PreferenceManager.getDefaultSharedPreferences(fragment.getContext())
                                        .edit()
                                        .putBoolean("KEY_SEE_COURSE_ONLY", which == 1)
                                        .apply();
                                // apply updates the in-memory preferences at once, so a refresh
                                // that reads the flag sees the new value.
                                fragment.refreshScheduleList();
                                di.dismiss();
                        }.show();
            } else if (id == fragment.mDateChooseIv!!.getId() || id == R.id.schedule_item_title_date) {
                fragment.showCalendar();
            } else if (id == fragment.mGoTodayIv!!.getId()) {
                fragment.goToday();
            } else if (id == fragment.view!!.findViewById<LinearLayoutCompat>(R.id.schedule_table_head).getId()) {
                // Only teachers can change the class; for anyone else the head click does nothing.
                if (!AccountManager.getInstance().isTeacher()) {
                    return;
                }
                ClassChooseFragment.show(fragment.getChildFragmentManager())
                        .listenBy {
                                ScheduleManager.getInstance().setCurrentClass(it);
                                fragment.loadData();
                        };
            }
    }
}
