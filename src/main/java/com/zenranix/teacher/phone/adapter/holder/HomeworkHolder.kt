/*
 * Binds one homework row, copying the delegate's source, placeholder and event into the generated
 * binding on every bind so the layout reads all three from there.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.adapter.delegate.HomeworkImpl
import com.zenranix.teacher.phone.databinding.LayoutHomeworkImplBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class HomeworkHolder(binding: LayoutHomeworkImplBinding) : AbsDataBindingHolder<HomeworkImpl, LayoutHomeworkImplBinding>(binding) {
    override fun onBindData(context: Context, layout: HomeworkImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().homework = layout.source
        // The placeholder comes from the delegate, not the homework source, so each list item can
        // supply its own.
        binding().placeHolder = layout.placeHolder
        binding().event = layout.event
    }
}
