/*
 * Binds a text message row by copying the text element, the sender profile, and the profile-click
 * and long-click events from the item into the binding variables. No view sizing is done here.
 */
package com.zenranix.teacher.phone.talk.adapter.other

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutTimOtherTextBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class OtherTextHolder(b: LayoutTimOtherTextBinding) : AbsDataBindingHolder<OtherTextImpl, LayoutTimOtherTextBinding>(b) {
    override fun onBindData(context: Context, layout: OtherTextImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().elem = layout.source
        binding().profile = layout.sender
        binding().profileEvent = layout.profileClickEvent
        // The long-click event is set with the other variables on every bind, so recycled rows
        // never keep a previous item's handler.
        binding().textLongClick = layout.textLongClickEvent
    }
}
