/*
 * Adapter row that shows one Course through LessonHolder and the lesson-item layout. It offers
 * constructors with and without a listener, and it extends AnnotationDelegate rather than
 * CheckableDelegate.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.LessonHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.Course;

@DelegateInfo(holderClass = LessonHolder.class,layoutID = R.layout.layout_lesson_item)
public class LessonDelegate extends AnnotationDelegate<Course, LessonHolder> {

    public LessonDelegate(Course source) {
        super(source);
    }

    public LessonDelegate(Course source, OnViewEventListener<Course, LessonHolder> listener) {
        super(source, listener);
    }
}
