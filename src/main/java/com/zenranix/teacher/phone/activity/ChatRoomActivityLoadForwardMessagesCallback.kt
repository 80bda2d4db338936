/*
 * Takes a batch of loaded messages and waits 1500 ms before acting on the UI thread. It then hides
 * the chat adapter's loading state, parses the messages into the adapter and scrolls the message
 * list to the row of the given element. A failure only hides the loading state. Both results pass
 * through Talk.SafeTIMValueCallback with the given ILife.
 */
package com.zenranix.teacher.phone.activity

import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.Talk
import com.zenranix.teacher.phone.talk.adapter.TIMElemImpl
import com.github.ixretro.starter.ILife
import com.tencent.imsdk.TIMMessage

class ChatRoomActivityLoadForwardMessagesCallback(private val activity: ChatRoomActivity,
                                                 private val msgImpl: TIMElemImpl<*>, life: ILife)
    : Talk.SafeTIMValueCallback<List<TIMMessage>>(life) {
    override fun onResult(t: List<TIMMessage>) {
        activity.runOnUiThreadDelayed({
            activity.chatRoomAdapter.notifyLoading(false)
            activity.chatRoomAdapter.parseMessages(t, true)
            activity.findViewById<RecyclerView>(R.id.msgRv)
                    .scrollToPosition(activity.chatRoomAdapter.index(msgImpl))
        }, 1500)
    }

    override fun onFailed(errorCode: Int, errorMsg: String?) {
        activity.chatRoomAdapter.notifyLoading(false)
    }

}
