/*
 * Binds a BookImpl by giving the layout its book and the value returned by its event(). Unlike the
 * other holders, the event comes from a method that is called again on every bind.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.BookImpl
import com.zenranix.teacher.phone.databinding.LayoutBookImplBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class BookImplHolder(binding: LayoutBookImplBinding) : AbsDataBindingHolder<BookImpl, LayoutBookImplBinding>(binding) {
    override fun onBindData(context: Context, layout: BookImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().setBook(layout.source)
        binding().setEvent(layout.event())
    }
}
