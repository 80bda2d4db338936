/*
 * Lists the groups of one media type that belong to the plan passed as the "plan" argument, with
 * subclasses choosing the type through getGroupType. onCreate reads the plan, and getCall,
 * createGroup, editable and the click handlers all use it. A receiver lives from onViewCreated to
 * onDestroyView and reloads the list on a matching group-change broadcast. Creating or deleting a
 * group changes the adapter in place, only after the server call succeeds.
 */
package com.zenranix.teacher.phone.fragment.lesson

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.activity.GroupDetailActivity
import com.zenranix.teacher.phone.adapter.delegate.GroupBindingImpl
import com.zenranix.teacher.phone.fragment.GroupListFragment
import com.github.ixretro.starter.broadcast.AbsReceiver
import com.github.ixretro.starter.broadcast.BroadcastUtils
import com.github.ixretro.starter.retrofit.SafeCallback
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Group
import com.wellero.base.model.PlanWrapper
import com.wellero.base.model.Return
import com.nulldreams.notify.toast.ToastCenter

import retrofit2.Call

abstract class LessonMediaGroupFragment : GroupListFragment() {

    /**
     * Set once in onCreate. Every use except editable dereferences it with !!, so a missing "plan"
     * argument throws there.
     */
    private var courseMaterial: PlanWrapper? = null

    // Refreshes when groups of this fragment's media type change (10 = image, 20 = video)
    private val groupChangeReceiver = object : AbsReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val type = intent!!.getStringExtra("type")
            // && binds tighter than ||, so this reads as (image and image type) or (video and
            // video type): in LessonVideoGroupFragment a "video" broadcast refreshes and an
            // "image" one does nothing.
            if (type == "image" && getGroupType() == Group.TYPE_IMAGE || type == "video" && getGroupType() == Group.TYPE_VIDEO) {
                onRefresh()
            }
        }
    }

    override fun onceGetDataList() {
        // Resets the list to its first item whenever the base class calls this hook.
        recyclerView().scrollToPosition(0)
    }

    override fun onGroupClick(view: View, group: Group) {
        // Passes whether the current account is the plan's admin and the plan's isBuy flag, along
        // with the group and its media type.
        GroupDetailActivity.navToPlanGroup(
            view.context, group, getGroupType(),
            AccountManager.getInstance().isMe(courseMaterial!!.admin_id),
            courseMaterial!!.isBuy
        )
    }

    override fun onGroupLongClick(view: View, group: Group): Boolean {
        AlertDialog.Builder(view.context)
            .setMessage(getString(R.string.text_dialog_delete_group, group.name))
            .setPositiveButton(android.R.string.ok) { di, i ->
                Api.getService().deletePlanGroup(group.group_id)
                    .enqueue(object : SafeCallback<Return<*>>(this) {
                        override fun onResult(t: Return<*>) {
                            if (t.isOk) {
                                // The group is dropped only locally and only after the server
                                // confirms, so a failed delete leaves the list unchanged.
                                adapter().remove(group).autoNotify()
                            } else {
                                ToastCenter.with(this@LessonMediaGroupFragment.context).text(t.message).showShort()
                            }
                        }

                        override fun onError(t: Throwable) {
                            ToastCenter.with(this@LessonMediaGroupFragment.context).text(t.message).showShort()
                        }
                    })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // Returns false whatever the user picks, since the dialog and the delete run later.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseMaterial = arguments!!.getParcelable("plan")
    }

    override fun editable(): Boolean {
        // Only the plan's admin may edit, and a missing plan means not editable rather than a
        // crash.
        return courseMaterial != null &&
                AccountManager.getInstance().isMe(courseMaterial!!.admin_id)
    }

    override fun getCall(): Call<Return<List<Group>>> {
        return Api.getService().getPlanGroups(courseMaterial!!.id, getGroupType())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with onDestroyView, so onRefresh only runs while the view exists.
        BroadcastUtils.registerReceiver(
            context!!, groupChangeReceiver,
            "ACTION_GROUP_CHANGE"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BroadcastUtils.unregisterReceiver(context!!, groupChangeReceiver)
    }

    override fun createGroup(title: String) {
        Api.getService().createPlanGroup(courseMaterial!!.id, title, getGroupType())
            .enqueue(object : SafeApiCallback<Group>(this) {
                override fun onResult(t: Group, message: String?) {
                    // The created group is appended locally instead of reloading the whole list.
                    adapter().add(
                        GroupBindingImpl(t, this@LessonMediaGroupFragment)
                    ).autoNotify()
                    adapter().notifySuccessFooter()
                    recyclerView().scrollToPosition(adapter().itemCount)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastCenter.with(this@LessonMediaGroupFragment.context).text(errorMsg).showShort()
                }
            })
    }

    /**
     * No extra work is needed before a refresh.
     */
    override fun beforeRefresh() {
    }

    /**
     * Next-page loading is never blocked.
     */
    override fun beforeNextPage(): Boolean {
        return true
    }
}
