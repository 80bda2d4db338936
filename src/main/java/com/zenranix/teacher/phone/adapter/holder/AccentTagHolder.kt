/*
 * Binds an AccentTagDelegate to its layout. The tag source and the event go to the binding
 * variables. The delegate's selection flag sets the tag name view's selected state, so a selected
 * tag is styled without the layout reading that flag itself.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.AccentTagDelegate
import com.zenranix.teacher.phone.databinding.LayoutAccentTagBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class AccentTagHolder(binding: LayoutAccentTagBinding) : AbsDataBindingHolder<AccentTagDelegate, LayoutAccentTagBinding>(binding) {
    override fun onBindData(context: Context, layout: AccentTagDelegate, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().tag = layout.source
        binding().setEvent(layout.event)
        binding().tagName.isSelected = layout.isSelected
    }
}
