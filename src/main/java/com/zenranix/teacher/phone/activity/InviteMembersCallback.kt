/*
 * Receives the result of inviting members to a group and reaches the presenter through the
 * AddMemberCallback's addEvent.
 */
package com.zenranix.teacher.phone.activity

import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupMemberResult

/**
 * Show fail message, refresh group members on success
 */
class InviteMembersCallback(private val addCallback: AddMemberCallback) : TIMValueCallBack<List<TIMGroupMemberResult>> {
    /**
     * The error description is shown as the toast text as it stands, without a prefix string.
     */
    override fun onError(i: Int, s: String) {
        ToastCenter.with(addCallback.addEvent.presenter.activity).text(s).showShort()
    }

    /**
     * Per-member results are not inspected; any success reply just reloads the member list through
     * the presenter.
     */
    override fun onSuccess(timGroupMemberResults: List<TIMGroupMemberResult>) {
        addCallback.addEvent.presenter.refreshGroupMembers()
    }
}
