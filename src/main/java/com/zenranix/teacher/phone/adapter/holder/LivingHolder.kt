/*
 * Binds an ongoing-live row through the LiveHolder base by setting the delegate's live source and
 * event on the binding each time the row is bound.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.zenranix.teacher.phone.adapter.delegate.LivingDelegate
import com.zenranix.teacher.phone.databinding.LayoutLiveIngBinding

class LivingHolder(binding: LayoutLiveIngBinding) :
    LiveHolder<LivingDelegate, LayoutLiveIngBinding>(binding) {

    override fun onBindData(
        context: Context,
        layout: LivingDelegate,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        binding().live = layout.source
        binding().event = layout.event
    }
}
