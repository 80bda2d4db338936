/*
 * Checkable adapter row that shows a Plan through CloudCourseHolder and the cloud-course layout.
 * PlanDelegate takes the same Plan type with a different layout, so the chosen delegate class
 * decides how a plan is drawn.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.CloudCourseHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.github.ixretro.adapter.extension.CheckableDelegate;
import com.wellero.base.model.Plan;

@DelegateInfo(holderClass = CloudCourseHolder.class,layoutID = R.layout.layout_cloud_course)
public class CloudCourseDelegate extends CheckableDelegate<Plan,CloudCourseHolder> {

    /**
     * Forwards only the source and passes no listener. The two-argument constructor is the one
     * that attaches a listener.
     */
    public CloudCourseDelegate(Plan source) {
        super(source);
    }

    public CloudCourseDelegate(Plan source, OnViewEventListener<Plan, CloudCourseHolder> onViewEventListener) {
        super(source, onViewEventListener);
    }

}
