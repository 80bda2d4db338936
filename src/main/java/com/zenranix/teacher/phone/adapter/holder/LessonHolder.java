/*
 * Fills a lesson row from a Course: period name and times, instructor, method, category, content
 * and material name, plus a colour strip taken from the category. When the course has material, a
 * tap opens the course plan. Otherwise teachers get a two-entry menu, and the choice is forwarded
 * to the delegate as event code 1 or 2. A long press forwards event code 3, again only for
 * teachers.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.LessonDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.Router;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Category;
import com.wellero.base.model.Course;
import com.wellero.base.model.CourseMaterial;
import com.wellero.base.model.Instructor;
import com.wellero.base.model.Method;
import com.wellero.base.model.Period;

public class LessonHolder extends AbsViewHolder<LessonDelegate> {

    private AppCompatTextView periodTv;
    private AppCompatTextView periodTimeTv;
    private AppCompatTextView teacherTv;
    private AppCompatTextView methodTv;
    private AppCompatTextView categoryTv;
    private AppCompatTextView contentTv;
    private AppCompatTextView materialNameTv;

    private View flagView;

    public LessonHolder(View itemView) {
        super(itemView);

        periodTv = findViewById(R.id.lesson_period);
        periodTimeTv = findViewById(R.id.lesson_period_time);
        teacherTv = findViewById(R.id.lesson_teacher);
        methodTv = findViewById(R.id.lesson_method);
        categoryTv = findViewById(R.id.lesson_category);
        contentTv = findViewById(R.id.lesson_content);
        materialNameTv = findViewById(R.id.lesson_material_name);

        flagView = findViewById(R.id.lesson_flag);
    }

    @Override
    public void onBindView(Context context, LessonDelegate lessonDelegate, int position, DelegateAdapter adapter) {
        Course course = lessonDelegate.getSource();
        Period period = course.class_period_id;
        Instructor instructor = course.instructor;
        Method method = course.instruction_method_id;
        Category category = course.category_id;
        CourseMaterial material = course.course_material_id;

        // Any of the related objects may be null; a missing one yields an empty string instead of
        // a NullPointerException.
        periodTv.setText(period != null ? period.name : "");
        // The times are stacked on three lines: the start on the first, a dash on the second and
        // the end on the third.
        periodTimeTv.setText(period != null ? period.started_at + "\n-\n" + period.dismissed_at : "");
        teacherTv.setText(instructor != null ? instructor.name : "");
        methodTv.setText(method != null ? method.name : "");
        categoryTv.setText(category != null ? category.name : "");
        contentTv.setText(course.class_content);
        materialNameTv.setText(material != null ? material.name : "");

        // Without a category the strip falls back to light gray.
        flagView.setBackgroundColor(category != null ? category.getColor() : Color.LTGRAY);

        itemView.setOnClickListener(view -> {
            if (course.course_material_id != null) {
                // The time passed along is whatever the delegate's bundle holds under the key
                // time.
                Router.toPlan(context, course, lessonDelegate.bundle().getString("time"), false);
            } else {
                // For non-teachers, a tap on a lesson without material does nothing.
                if (AccountManager.getInstance().isTeacher()) {
                    new AlertDialog.Builder(context)
                            .setItems(R.array.plan_menu, (dialogInterface, i) -> {
                                // Menu index 0 maps to event code 1 and index 1 maps to event code
                                // 2; any other index is ignored.
                                switch (i) {
                                    case 0:
                                        lessonDelegate.actionViewEvent(1, view, this, position, adapter);
                                        break;
                                    case 1:
                                        lessonDelegate.actionViewEvent(2, view, this, position, adapter);
                                        break;
                                }
                            })
                            .show();
                }
            }

        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (AccountManager.getInstance().isTeacher()) {
                    lessonDelegate.actionViewEvent(3, view, LessonHolder.this, position, adapter);
                }
                // Returns true even when nothing was forwarded, so the long press is consumed for
                // every user and never falls through to the click.
                return true;
            }
        });
    }
}
