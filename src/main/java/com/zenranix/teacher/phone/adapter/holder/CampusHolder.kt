/*
 * Binds a CampusImpl by setting only its campus source on the layout. It passes no event and does
 * not use position or adapter, so this holder wires no click handling.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.CampusImpl
import com.zenranix.teacher.phone.databinding.LayoutCampusImplBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class CampusHolder(binding: LayoutCampusImplBinding)
    : AbsDataBindingHolder<CampusImpl, LayoutCampusImplBinding>(binding) {

    override fun onBindData(context: Context, layout: CampusImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().setCampus(layout.source)
    }
}
