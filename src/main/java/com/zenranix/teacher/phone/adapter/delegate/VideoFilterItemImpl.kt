/*
 * Wraps a single filter as an adapter item that inflates the video filter item layout into a
 * VideoFilterItemHolder, carrying the given click handler alongside it.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.holder.VideoFilterItemHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Filter

class VideoFilterItemImpl(filter: Filter, event: EventImpl<Filter>) : AbsLayoutImpl<Filter>(filter) {

    /**
     * The class never invokes this handler itself, so dispatching clicks is left to whatever reads
     * this field.
     */
    val event = event

    override fun getHolderClass(): Class<VideoFilterItemHolder> {
        return VideoFilterItemHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_video_filter_item
    }
}
