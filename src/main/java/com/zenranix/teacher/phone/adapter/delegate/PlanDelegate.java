/*
 * Checkable adapter row for one Plan, bound through PlanHolder and the plan layout. Its only
 * constructor requires a listener, while CloudCourseDelegate renders the same Plan type with
 * another layout.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.PlanHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.github.ixretro.adapter.extension.CheckableDelegate;
import com.wellero.base.model.Plan;

@DelegateInfo(holderClass = PlanHolder.class, layoutID = R.layout.layout_plan)
public class PlanDelegate extends CheckableDelegate<Plan,PlanHolder> {

    public PlanDelegate(Plan source, OnViewEventListener<Plan, PlanHolder> listener) {
        super(source, listener);
    }

}
