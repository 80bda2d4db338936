/*
 * Chooses the homework presenter from the signed-in account's role. Teachers get
 * TeacherHomeworkPresenter and everyone else gets StudentHomeworkPresenter, both built from the
 * same view and course.
 */
package com.zenranix.teacher.phone.mvp;

import com.zenranix.teacher.phone.mvp.homework.HomeworkPresenter;
import com.zenranix.teacher.phone.mvp.homework.HomeworkView;
import com.zenranix.teacher.phone.mvp.homework.StudentHomeworkPresenter;
import com.zenranix.teacher.phone.mvp.homework.TeacherHomeworkPresenter;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Course;

public class Presenters {

    public static HomeworkPresenter getHomeworkPresenter(HomeworkView view, Course course) {
        // The role is checked at each call, so each new presenter follows the account's current
        // role.
        if (AccountManager.getInstance().isTeacher()) {
            return new TeacherHomeworkPresenter(view, course);
        } else {
            return new StudentHomeworkPresenter(view, course);
        }
    }

}
