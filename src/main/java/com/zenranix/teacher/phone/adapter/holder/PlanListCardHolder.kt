/*
 * Binds a card that shows a title, a footer flag and a nested list of plans. At construction the
 * nested RecyclerView gets its own DataBindingAdapter and a divider decoration. onBindData then
 * fills that list by wrapping each entry of the layout's source in CloudPlanImpl. boundLayout
 * remembers which layout object filled the list, so rebinding the same object skips the rebuild,
 * while a different one gets a fresh adapter.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.CloudPlanImpl
import com.zenranix.teacher.phone.adapter.delegate.PlanListCardImpl
import com.zenranix.teacher.phone.databinding.LayoutPlanListCardBinding
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.github.ixretro.adapter.DataBindingAdapter

class PlanListCardHolder(binding: LayoutPlanListCardBinding) :
    AbsDataBindingHolder<PlanListCardImpl, LayoutPlanListCardBinding>(binding) {

    /**
     * A var because onBindData swaps in a new adapter instead of clearing the old one.
     */
    private var listAdapter = DataBindingAdapter(itemView.context)

    /**
     * Compared by identity, so an equal but distinct layout object still rebuilds the list.
     */
    private var boundLayout: PlanListCardImpl? = null

    init {
        binding().recyclerView.adapter = listAdapter
        val paint = Paint()
        // Resolved once and shared by every draw of the decoration below.
        paint.color = itemView.context.resources.getColor(R.color.colorDivider)
        // Draws a divider line above every child except the first one
        binding().recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                for (i in 1 until parent!!.childCount) {
                    val child = parent.getChildAt(i)
                    c!!.drawLine(
                        child.left.toFloat(),
                        child.top.toFloat(),
                        child.right.toFloat(),
                        child.top.toFloat(),
                        paint
                    )
                }
            }
        })
    }

    override fun onBindData(
        context: Context,
        layout: PlanListCardImpl,
        position: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        binding().title = layout.title
        binding().showFooter = layout.showFooter
        // Title and footer are always refreshed; only the nested list is skipped when this same
        // object already filled it.
        if (layout === boundLayout && !listAdapter.isDataEmpty) {
            return
        }
        // A recycled holder still holds the previous layout's rows, and adding to it would append,
        // so a new adapter replaces it.
        if (!listAdapter.isDataEmpty) {
            listAdapter = DataBindingAdapter(itemView.context)
            binding().recyclerView.adapter = listAdapter
        }
        boundLayout = layout
        // The data!! turns a null source entry into an exception; each non-null entry becomes one
        // CloudPlanImpl row.
        listAdapter.addAll(layout.source) { data, _ ->
            CloudPlanImpl(data!!)
        }.autoNotify()
    }

}
