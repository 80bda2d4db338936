/*
 * Binds a homework group row by setting only the delegate's source as the binding's group variable
 * each time the row is bound.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupImpl
import com.zenranix.teacher.phone.databinding.LayoutHomeworkGroupImplBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class HomeworkGroupHolder(binding: LayoutHomeworkGroupImplBinding) :
    AbsDataBindingHolder<HomeworkGroupImpl, LayoutHomeworkGroupImplBinding>(binding) {

    override fun onBindData(
        context: Context,
        layout: HomeworkGroupImpl,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        // No event is passed to the binding here, unlike most sibling holders, so this row gets no
        // event object from its delegate.
        binding().group = layout.source
    }
}
