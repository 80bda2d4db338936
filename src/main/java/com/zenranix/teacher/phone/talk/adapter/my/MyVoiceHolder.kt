/*
 * Binds a voice message sent by the current user. The item, its sound event and its profile click
 * handler go into the binding, and the voice view is widened per message.
 */
package com.zenranix.teacher.phone.talk.adapter.my

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutTimSelfVoiceBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class MyVoiceHolder(b: LayoutTimSelfVoiceBinding) : AbsDataBindingHolder<MyVoiceImpl, LayoutTimSelfVoiceBinding>(b) {

    override fun onBindData(context: Context, layout: MyVoiceImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().layout = layout
        binding().event = layout.soundEvent
        // The width comes from getDeltaWidth for this message. It is set on each bind so a
        // recycled row does not keep the previous message's width. It is skipped when the view has
        // no layout params.
        binding().voiceView.layoutParams?.let {
            it.width = layout.getDeltaWidth(context)
            binding().voiceView.layoutParams = it
        }

        binding().profileEvent = layout.profileClickEvent
    }
}
