/*
 * Binds a voice message row. It sets the item and its sound event, sets the voice view width from
 * the item's computed width, and wires the profile click. It also sets an unread flag read from
 * the message.
 */
package com.zenranix.teacher.phone.talk.adapter.other

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutTimOtherVoiceBinding
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.tencent.imsdk.ext.message.TIMMessageExt

class OtherVoiceHolder(b: LayoutTimOtherVoiceBinding) : AbsDataBindingHolder<OtherVoiceImpl, LayoutTimOtherVoiceBinding>(b) {
    override fun onBindData(context: Context, layout: OtherVoiceImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().layout = layout
        binding().event = layout.soundEvent

        val params = binding().voiceView.layoutParams
        // The width changes only when params exist; otherwise the view keeps its layout width.
        if (null != params) {
            params.width = layout.getDeltaWidth(context)
            binding().voiceView.layoutParams = params
        }

        binding().profileEvent = layout.profileClickEvent
        // The negation of the SDK read state, so the flag stays true until the message is marked
        // read.
        binding().unread = !TIMMessageExt(layout.message).isRead
    }
}
