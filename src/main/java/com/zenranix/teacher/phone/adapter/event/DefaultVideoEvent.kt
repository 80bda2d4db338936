/*
 * Click handler for video items that plays the movie only when the purchase flag is true,
 * otherwise showing a short not-bought toast; long clicks are not consumed.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.model.VideoWrapper
import com.wellero.base.Router
import com.nulldreams.notify.toast.ToastCenter

open class DefaultVideoEvent(private val isBuy: Boolean) : EventImpl<VideoWrapper> {
    companion object {
        fun newInstance(isBuy: Boolean): DefaultVideoEvent {
            return DefaultVideoEvent(isBuy)
        }
    }

    override fun onClick(view: View, t: VideoWrapper) {
        // The purchase flag is fixed at construction, so one instance applies the same rule to
        // every video it handles.
        if (!isBuy) {
            ToastCenter.with(view.context).text(R.string.text_not_buy).showShort()
            return
        }
        Router.viewMovie(view.context, t.toMovie())
    }

    override fun onLongClick(view: View, t: VideoWrapper): Boolean {
        return false
    }
}
