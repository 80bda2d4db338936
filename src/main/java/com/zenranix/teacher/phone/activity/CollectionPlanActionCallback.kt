/*
 * Handles the reply to removing a plan from collections: on success the plan leaves the list,
 * otherwise the returned or exception message is shown as a toast.
 */
package com.zenranix.teacher.phone.activity

import com.github.ixretro.starter.ILife
import com.github.ixretro.starter.retrofit.SafeCallback
import com.wellero.base.model.Plan
import com.wellero.base.model.Return
import com.nulldreams.notify.toast.ToastCenter

class CollectionPlanActionCallback(private val activity: CollectionActivity, private val plan: Plan, life: ILife)
    : SafeCallback<Return<*>>(life) {
    override fun onError(t: Throwable) {
        ToastCenter.with(activity).text(t.message).showShort()
    }

    override fun onResult(t: Return<*>) {
        if (t.isOk()) {
            activity.adapter.remove(plan).autoNotify()
            // Once the last item goes, the footer switches to the empty state instead of success.
            if (activity.adapter.isDataEmpty) {
                activity.adapter.notifyEmptyFooter()
            } else {
                activity.adapter.notifySuccessFooter()
            }
        } else {
            ToastCenter.with(activity).text(t.message).showShort()
        }
    }
}
