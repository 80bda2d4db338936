/*
 * Adapter row for one MetisCourse, bound through MetisCourseHolder and the course layout named in
 * @DelegateInfo.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.MetisCourseHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.MetisCourse;

@DelegateInfo(holderClass = MetisCourseHolder.class,layoutID = R.layout.layout_metis_course)
public class MetisCourseDelegate extends AnnotationDelegate<MetisCourse, MetisCourseHolder> {

    /**
     * Pass a listener here when the row's view events must reach a caller. The one-argument
     * constructor leaves the listener unset.
     */
    public MetisCourseDelegate(MetisCourse source, OnViewEventListener<MetisCourse, MetisCourseHolder> listener) {
        super(source, listener);
    }

    public MetisCourseDelegate(MetisCourse source) {
        super(source);
    }
}
