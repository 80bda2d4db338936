/*
 * Binds a text message sent by the current user. On each bind it puts four values from MyTextImpl
 * into the binding: the text element, the sender profile, the profile click handler and the
 * long-press handler.
 */
package com.zenranix.teacher.phone.talk.adapter.my

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutTimSelfTextBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class MyTextHolder(b: LayoutTimSelfTextBinding) : AbsDataBindingHolder<MyTextImpl, LayoutTimSelfTextBinding>(b) {

    override fun onBindData(context: Context, layout: MyTextImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().elem = layout.source
        binding().profile = layout.sender
        binding().profileEvent = layout.profileClickEvent
        binding().textLongClick = layout.textLongClickEvent
    }
}
