/*
 * Binds one chapter row: the item's source chapter, event handler, selectable flag and
 * overflow-menu handler go into the layout binding, and the check flag view's selected state is
 * set from the item.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.adapter.delegate.ChapterImpl
import com.zenranix.teacher.phone.databinding.LayoutChapterImplBinding
import com.github.ixretro.adapter.AbsDataBindingHolder

class ChapterHolder(b: LayoutChapterImplBinding) : AbsDataBindingHolder<ChapterImpl, LayoutChapterImplBinding>(b) {
    override fun onBindData(context: Context, layout: ChapterImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().chapter = layout.source
        binding().event = layout.event
        binding().isSelectable = layout.isSelectable
        // This is set on every bind, whether true or false, because a recycled view would
        // otherwise keep the previous row's selected state.
        binding().checkFlag.isSelected = layout.isSelected
        binding().overflowMenuEvent = layout.overflowEvent
    }
}
