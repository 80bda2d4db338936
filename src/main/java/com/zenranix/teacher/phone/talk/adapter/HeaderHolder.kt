/*
 * Binds the chat list's loading header, copying the HeaderImpl's Boolean source into the layout
 * binding's isLoading flag on every bind.
 */
package com.zenranix.teacher.phone.talk.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutTalkingHeaderBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class HeaderHolder(b: LayoutTalkingHeaderBinding) : AbsDataBindingHolder<HeaderImpl, LayoutTalkingHeaderBinding>(b) {

    override fun onBindData(context: Context, layout: HeaderImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().isLoading = layout.source
    }

}
