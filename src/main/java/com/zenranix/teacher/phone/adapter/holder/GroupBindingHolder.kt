/*
 * Fills one group row in a RecyclerView; each bind copies the delegate's source into the binding's
 * group variable and its event into the event variable, and the layout reads both from there.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.adapter.delegate.GroupBindingImpl
import com.zenranix.teacher.phone.databinding.LayoutGroupImplBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class GroupBindingHolder(binding: LayoutGroupImplBinding) : AbsDataBindingHolder<GroupBindingImpl, LayoutGroupImplBinding>(binding) {
    override fun onBindData(context: Context, layout: GroupBindingImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().group = layout.source
        binding().event = layout.event
    }
}
