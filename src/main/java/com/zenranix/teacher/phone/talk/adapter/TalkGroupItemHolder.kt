/*
 * Binds a talk group row by passing the TalkGroup held by TalkGroupItemImpl into the binding's
 * group variable.
 */
package com.zenranix.teacher.phone.talk.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutTalkGroupItemBinding
import com.zenranix.teacher.phone.talk.event.TalkGroupEvent
import com.github.ixretro.adapter.AbsDataBindingHolder

class TalkGroupItemHolder(binding: LayoutTalkGroupItemBinding) : AbsDataBindingHolder<TalkGroupItemImpl, LayoutTalkGroupItemBinding>(binding) {

    override fun onBindData(context: Context, layout: TalkGroupItemImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().group = layout.source
        // Every row shares the single TalkGroupEvent.instance, so the item itself carries no event
        // handler.
        binding().event = TalkGroupEvent.instance
    }
}
