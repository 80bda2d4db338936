/*
 * Wraps a list of filters as one adapter row drawn with the video category row layout and
 * VideoCategoryRowHolder, and exposes the given click handler through a public field.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.holder.VideoCategoryRowHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Filter

class VideoCategoryRowImpl(filters: List<Filter>, event: EventImpl<Filter>) : AbsLayoutImpl<List<Filter>>(filters) {
    /**
     * Array input is copied into a new List with toList, so later changes to the array do not
     * reach this row's data.
     */
    constructor(filters: Array<Filter>, event: EventImpl<Filter>) : this(filters.toList(), event)

    val event = event
    override fun getHolderClass(): Class<VideoCategoryRowHolder> {
        return VideoCategoryRowHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_video_category_row
    }
}
