/*
 * Wraps a video entry as a selectable adapter item drawn with the video wrapper layout and
 * VideoWrapperHolder; it can be built from a ready VideoWrapper or straight from a Chapter, which
 * is wrapped first.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.holder.VideoWrapperHolder
import com.zenranix.teacher.phone.model.VideoWrapper
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Chapter

class VideoWrapperImpl(video: VideoWrapper, event: EventImpl<VideoWrapper>) : AbsLayoutImpl<VideoWrapper>(video) {

    /**
     * Chapter data is wrapped in a new VideoWrapper before it reaches the primary constructor.
     */
    constructor(chapter: Chapter, event: EventImpl<VideoWrapper>) : this(VideoWrapper(chapter), event)

    val event = event

    override fun getHolderClass(): Class<VideoWrapperHolder> {
        return VideoWrapperHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_video_wrapper
    }

    /**
     * Returning true marks this item type as selectable for AbsLayoutImpl's selection handling.
     */
    override fun supportSelect(): Boolean {
        return true
    }
}
