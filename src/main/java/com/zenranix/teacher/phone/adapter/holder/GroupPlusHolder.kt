/*
 * Binds a group "plus" row by handing the delegate's source and event to the generated binding on
 * every bind, with no other state in the holder.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.adapter.delegate.GroupPlusImpl
import com.zenranix.teacher.phone.databinding.LayoutGroupPlusBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class GroupPlusHolder(b: LayoutGroupPlusBinding) :
    AbsDataBindingHolder<GroupPlusImpl, LayoutGroupPlusBinding>(b) {
    override fun onBindData(
        context: Context,
        layout: GroupPlusImpl,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        // The source goes into the layout's title variable, not into a model-object variable like
        // the other group rows use.
        binding().title = layout.source
        binding().event = layout.event
    }
}
