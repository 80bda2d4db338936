/*
 * Handles clicks on cloud plan items: a tap on the check flag view goes to an overridable hook,
 * family accounts get a not-accessible toast, and every other account is sent to the plan detail
 * screen.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.activity.CloudPlanDetailActivity
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.CloudPlan
import com.nulldreams.notify.toast.ToastCenter

open class DefaultCloudPlanEvent : EventImpl<CloudPlan> {
    override fun onClick(view: View, t: CloudPlan) {
        // Checked first, so a tap on the check flag never opens the detail screen, even for family
        // accounts.
        if (view.id == R.id.check_flag) {
            onCheckClick(view, t)
            return
        }
        val am = AccountManager.getInstance()
        // Family accounts are kept out of the detail screen and only see a short toast.
        if (am.isFamily()) {
            ToastCenter.with(view.context).text(R.string.toast_not_accessible_for_family).showShort()
            return
        }
        CloudPlanDetailActivity.navToMe(view.context, t)
    }

    /**
     * Empty by default; subclasses override it to react to the check flag.
     */
    open fun onCheckClick(view: View, t: CloudPlan) {
    }

    override fun onLongClick(view: View, t: CloudPlan): Boolean {
        return false
    }
}
