/*
 * Handles clicks on the chat-info screen. Only the delete-history view id is acted on; any other
 * id falls through the when and does nothing.
 */
package com.zenranix.teacher.phone.activity

import android.view.View
import com.zenranix.teacher.phone.R
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.ext.message.TIMConversationExt

class ChatInfoClickListener(val activity: ChatInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.chat_info_delete_history -> {
                // Opens the one-to-one conversation with the user whose id is mId and deletes its
                // locally stored messages. DeleteHistoryCallback receives this listener so it can
                // reach the activity.
                TIMManager.getInstance()
                        .getConversation(TIMConversationType.C2C, activity.mId)
                        .run {
                            TIMConversationExt(this).deleteLocalMessage(DeleteHistoryCallback(this@ChatInfoClickListener))
                        }
            }
        }
    }
}
