/*
 * Handles the result of loading the user's own profile for a chat room. On success it stores the
 * profile on the activity, passes it to the chat adapter and only then calls loadYou. On failure a
 * dialog tells the user and closes the room when confirmed.
 */
package com.zenranix.teacher.phone.activity

import android.support.v7.app.AlertDialog
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.Talk
import com.github.ixretro.starter.ILife
import com.tencent.imsdk.TIMUserProfile

class ChatRoomActivitySelfProfileCallback(private val activity: ChatRoomActivity, life: ILife)
    : Talk.SafeTIMValueCallback<TIMUserProfile>(life) {

    override fun onResult(t: TIMUserProfile) {
        activity.me = t
        activity.chatRoomAdapter.setMe(activity.me!!)

        activity.loadYou()
    }

    override fun onFailed(errorCode: Int, errorMsg: String?) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.text_talking_connect_failed)
            .setPositiveButton(android.R.string.ok) { dialog, which -> activity.finish() }
            .show()
    }

}
