/*
 * Binds one course row: every bind copies the delegate's course source and its event into the
 * generated binding, which the layout reads them from.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.adapter.delegate.MetisCourseImpl
import com.zenranix.teacher.phone.databinding.LayoutMetisCourseImplBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class MetisCourseHolder(b: LayoutMetisCourseImplBinding) : AbsDataBindingHolder<MetisCourseImpl, LayoutMetisCourseImplBinding>(b) {
    override fun onBindData(context: Context, layout: MetisCourseImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().course = layout.source
        binding().event = layout.event
    }

}
