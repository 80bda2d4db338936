/*
 * Binds a group divider row by handing the divider's ChatGroup to the layout's group variable.
 */
package com.zenranix.teacher.phone.talk.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutTalkGroupDividerBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class TalkGroupDividerHolder(binding: LayoutTalkGroupDividerBinding) : AbsDataBindingHolder<TalkGroupDividerImpl, LayoutTalkGroupDividerBinding>(binding) {

    override fun onBindData(context: Context, layout: TalkGroupDividerImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        // The binding's expressions fill the views from the group.
        binding().group = layout.source
    }
}
