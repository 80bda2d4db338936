/*
 * Binds a crash row by setting the item's source record as the layout binding's crash variable;
 * this holder passes nothing else to the layout.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.CrashDelegate
import com.zenranix.teacher.phone.databinding.LayoutCrashBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class CrashHolder(b: LayoutCrashBinding) : AbsDataBindingHolder<CrashDelegate, LayoutCrashBinding>(b) {

    override fun onBindData(context: Context, layout: CrashDelegate, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().crash = layout.source
    }
}
