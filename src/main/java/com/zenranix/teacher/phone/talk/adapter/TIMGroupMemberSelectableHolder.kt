/*
 * Binds one selectable group member row by copying three things from a
 * TIMGroupMemberSelectableImpl into the row's data binding: the wrapped user profile, the item's
 * selected state and its click handler.
 */
package com.zenranix.teacher.phone.talk.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutTimGroupMemberSelectableBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class TIMGroupMemberSelectableHolder(b: LayoutTimGroupMemberSelectableBinding) : AbsDataBindingHolder<TIMGroupMemberSelectableImpl, LayoutTimGroupMemberSelectableBinding>(b) {

    override fun onBindData(context: Context, layout: TIMGroupMemberSelectableImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().member = layout.source
        // The check view's selected state shows selection, so the layout decides how it looks. It
        // must be set on every bind because recycled holders keep their old state.
        binding().checkFlag.isSelected = layout.isSelected
        binding().event = layout.click
    }
}
