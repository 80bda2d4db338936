/*
 * Shows one lesson plan as swipeable pages: text, image groups, video groups and, when opened from
 * a course, homework. The plan and period come from the intent, but a "course" extra overrides
 * both with values taken from the course. The "bindEnable" extra chooses the editor or the view
 * presenter. The presenter gets onCreate before the pages are built and onCreated after. It then
 * gets start and resume after the activity's own, and pause, stop and destroy before it.
 */
package com.zenranix.teacher.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenranix.teacher.phone.adapter.VpAdapter;
import com.zenranix.teacher.phone.fragment.lesson.LessonHomeworkFragment;
import com.zenranix.teacher.phone.fragment.lesson.LessonImageGroupFragment;
import com.zenranix.teacher.phone.fragment.lesson.LessonVideoGroupFragment;
import com.zenranix.teacher.phone.fragment.plan.LessonTxtFragment;
import com.zenranix.teacher.phone.mvp.LessonEditorPresenter;
import com.zenranix.teacher.phone.mvp.LessonPresenter;
import com.zenranix.teacher.phone.mvp.LessonViewPresenter;
import com.github.ixretro.starter.fragment.BaseFragment;
import com.wellero.base.model.Course;
import com.wellero.base.model.Period;
import com.wellero.base.model.PlanWrapper;
import com.wellero.base.mvp.ViewImpl;

import java.util.ArrayList;
import java.util.List;

public class LessonActivity extends SimpleDETVPActivity implements ViewImpl<LessonPresenter> {

    private LessonPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Course course = intent.getParcelableExtra("course");
        PlanWrapper plan = intent.getParcelableExtra("plan");
        Period period = intent.getParcelableExtra("period");
        // When a course is given, any "plan" and "period" extras are ignored and both are built
        // from the course.
        if (course != null) {
            plan = new PlanWrapper(course.course_material_id);
            period = course.class_period_id;
        }
        String time = intent.getStringExtra("time");
        boolean bindEnable = intent.getBooleanExtra("bindEnable", false);
        // The last argument always equals bindEnable: true for the editor, false for the viewer.
        mPresenter = bindEnable ? new LessonEditorPresenter(this, plan, period, time, true)
                : new LessonViewPresenter(this, plan, period, time, false);
        mPresenter.onCreate(savedInstanceState);
        // Either a "course" or a "plan" extra is required, since the plan's name is read here.
        setTitle(plan.name);

        // All three base pages share this one Bundle, so they read the same plan.
        Bundle args = new Bundle();
        args.putParcelable("plan", plan);
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new LessonTxtFragment());
        fragments.add(new LessonImageGroupFragment());
        fragments.add(new LessonVideoGroupFragment());
        for (BaseFragment fragment : fragments) {
            fragment.setArguments(args);
        }
        // Homework gets the course through a setter instead of the arguments. Example: with a
        // course there are four pages, without one there are three.
        if (course != null) {
            LessonHomeworkFragment homework = new LessonHomeworkFragment();
            homework.setCourse(course);
            fragments.add(homework);
        }
        viewPager().setAdapter(new VpAdapter(this, getSupportFragmentManager(), fragments));
        // Called only after the pager has its pages, so the presenter sees them in place.
        mPresenter.onCreated(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return mPresenter.onCreateOptionMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mPresenter.onOptionMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenter is paused before the activity's own onPause, in the opposite order to
        // start and resume.
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity finishes its own teardown.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
