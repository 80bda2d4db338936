/*
 * Binds one conversation row through data binding: the user and conversation extension, a summary
 * of the last message, its time and the unread badge. Tapping the row clears the unread count and
 * opens the chat room for this conversation.
 */
package com.zenranix.teacher.phone.talk.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.activity.ChatRoomActivity
import com.zenranix.teacher.phone.databinding.LayoutTimConversationBinding
import com.zenranix.teacher.phone.talk.EmoticonUtil
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.aldezo.live.util.TimeUtil
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.ext.message.TIMConversationExt

class TIMConversationHolder(binding: LayoutTimConversationBinding) : AbsDataBindingHolder<TIMConversationDelegate, LayoutTimConversationBinding>(binding) {

    override fun onBindData(context: Context, layout: TIMConversationDelegate, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        val ext = TIMConversationExt(layout.source)
        binding().user = layout.user
        binding().conversationExt = ext
        // Only the newest message is fetched; an empty conversation yields null.
        val last = ext.getLastMsgs(1).firstOrNull()
        val summary = StringBuilder()
        // A null message gives 0 iterations. Text elements add their text and image or voice
        // elements add a label, so text "hi" plus an image gives "hi" followed by the image label.
        // Other element types add nothing.
        for (i in 0 until (last?.elementCount ?: 0L).toInt()) {
            when (val elem = last!!.getElement(i)) {
                is TIMTextElem -> summary.append(elem.text)
                is TIMImageElem -> summary.append(context.getString(R.string.text_msg_img_type))
                is TIMSoundElem -> summary.append(context.getString(R.string.text_msg_voice_type))
            }
        }
        binding().summary.text = EmoticonUtil.parseMsg(context, summary.toString())
        // The message timestamp is in seconds, so multiplying by 1000 gives milliseconds; with no
        // message the time is blank.
        binding().time.text = if (last == null) "" else TimeUtil.getTimeForMsg(context, last.timestamp() * 1000)
        binding().unread.visibility = if (layout.unreadCount > 0) View.VISIBLE else View.GONE
        binding().unread.text = layout.unreadCount.toString()
        itemView.setOnClickListener {
            // Only the delegate's count is reset; the badge changes on the next bind.
            layout.unreadCount = 0
            ChatRoomActivity.navToTalk(it.context, layout.source)
        }
    }
}
