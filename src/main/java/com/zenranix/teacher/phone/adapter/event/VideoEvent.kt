/*
 * Tap and long-press callbacks for a wrapped video; the long press returns whether it was
 * consumed.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View
import com.zenranix.teacher.phone.model.VideoWrapper

interface VideoEvent {
    fun onVideoClick(view: View, video: VideoWrapper)
    fun onVideoLongClick(view: View, video: VideoWrapper): Boolean
}
