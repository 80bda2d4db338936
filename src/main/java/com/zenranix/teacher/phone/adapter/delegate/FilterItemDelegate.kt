/*
 * Wraps a single Filter as a selectable list entry, bound through FilterItemHolder to
 * layout_video_filter_1. It carries a click callback typed on Filter.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.zenranix.teacher.phone.adapter.holder.FilterItemHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Filter

class FilterItemDelegate(filter: Filter, val event: ClickEventImpl<Filter>) : AbsLayoutImpl<Filter>(filter) {

    /**
     * Setting isSelectable in init means every instance starts selectable, before any caller
     * touches it.
     */
    init {
        isSelectable = true
    }

    override fun getHolderClass(): Class<FilterItemHolder> {
        return FilterItemHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_video_filter_1
    }

    /**
     * Together with the isSelectable flag set in init, this override reports that the entry takes
     * part in selection.
     */
    override fun supportSelect(): Boolean {
        return true
    }

}
