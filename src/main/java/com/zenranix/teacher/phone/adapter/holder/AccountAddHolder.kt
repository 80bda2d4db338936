/*
 * Binds an AccountAddImpl, whose source is itself the click event, to the layout.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.AccountAddImpl
import com.zenranix.teacher.phone.databinding.LayoutAccountAddBinding
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.google.android.flexbox.FlexboxLayoutManager

class AccountAddHolder(binding: LayoutAccountAddBinding)
    : AbsDataBindingHolder<AccountAddImpl, LayoutAccountAddBinding>(binding) {

    override fun onBindData(context: Context, layout: AccountAddImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().setEvent(layout.source)
        val layoutParams = itemView.layoutParams
        // The params are flexbox ones only when the list uses a FlexboxLayoutManager. A flexGrow
        // of 1 then stretches this item over the free space left on its line, and under any other
        // layout manager the params are left as they are.
        if (layoutParams is FlexboxLayoutManager.LayoutParams) {
            layoutParams.flexGrow = 1.0f
        }
    }
}
