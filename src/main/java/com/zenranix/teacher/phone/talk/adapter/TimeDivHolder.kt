/*
 * Binds a time divider row by passing the time string held by TimeDivImpl unchanged into the
 * binding's time variable.
 */
package com.zenranix.teacher.phone.talk.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.databinding.LayoutTimeDivBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class TimeDivHolder(b: LayoutTimeDivBinding) : AbsDataBindingHolder<TimeDivImpl, LayoutTimeDivBinding>(b) {
    override fun onBindData(context: Context, layout: TimeDivImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().time = layout.source
    }
}
