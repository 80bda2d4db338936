/*
 * The teacher role uses the base homework behaviour unchanged, adding only a constructor.
 */
package com.zenranix.teacher.phone.mvp.homework;

import com.wellero.base.model.Course;

public class TeacherHomeworkPresenter extends HomeworkPresenter {
    public TeacherHomeworkPresenter(HomeworkView view, Course course) {
        super(view, course);
    }
}
