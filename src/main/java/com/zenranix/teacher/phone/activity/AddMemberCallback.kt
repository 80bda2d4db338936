/*
 * Turns the result of a member-picking screen into a group invitation: the chosen ids go to the IM
 * SDK's invite call for the presenter's group, with InviteMembersCallback reporting back.
 */
package com.zenranix.teacher.phone.activity

import android.app.Activity
import android.content.Intent
import com.github.ixretro.safr.Callback
import com.tencent.imsdk.ext.group.TIMGroupManagerExt

/**
 * Callback when choose members to invite
 */
class AddMemberCallback(val addEvent: AddMemberClickListener) : Callback {

    override fun onResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled picks do nothing; only an OK result is expected to carry the "ids" list.
        if (resultCode == Activity.RESULT_OK) {
            val members = intent!!.getStringArrayListExtra("ids")
            TIMGroupManagerExt.getInstance().inviteGroupMember(
                    addEvent.presenter.id, members, InviteMembersCallback(this)
            )
        }
    }
}
