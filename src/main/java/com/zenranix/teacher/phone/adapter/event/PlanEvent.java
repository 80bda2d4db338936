/*
 * Callbacks for a plan row: a tap on the row, on its check control, or on its action control.
 */
package com.zenranix.teacher.phone.adapter.event;

import android.view.View;

import com.wellero.base.model.Plan;

public interface PlanEvent {
    void onPlanClick(View v, Plan plan);

    void onCheckClick(View v, Plan plan);

    void onPlanActionClick(View v, Plan plan);
}
