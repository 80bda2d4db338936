/*
 * Declares a delegate that pairs one Homework item with the HomeworkHolder class and the
 * layout_homework layout through its annotation, adding no behaviour of its own beyond what
 * AnnotationDelegate provides.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.HomeworkHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.Homework;

@DelegateInfo(holderClass = HomeworkHolder.class,layoutID = R.layout.layout_homework)
public class HomeworkDelegate extends AnnotationDelegate<Homework,HomeworkHolder> {

    public HomeworkDelegate(Homework source) {
        super(source);
    }

    /**
     * Same as the one-argument form, but also hands the superclass a listener typed on Homework
     * and HomeworkHolder.
     */
    public HomeworkDelegate(Homework source, OnViewEventListener<Homework, HomeworkHolder> onViewEventListener) {
        super(source, onViewEventListener);
    }

}
