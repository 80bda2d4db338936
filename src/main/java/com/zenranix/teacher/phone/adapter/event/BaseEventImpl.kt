/*
 * Forwards both click callbacks to an optional wrapped handler so subclasses override only what
 * they need; with no handler, clicks do nothing and long clicks report false.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View

open class BaseEventImpl<T>(val event: EventImpl<T>? = null) : EventImpl<T> {
    override fun onClick(view: View, t: T) {
        event?.apply {
            onClick(view, t)
        }
    }

    override fun onLongClick(view: View, t: T): Boolean {
        return event?.onLongClick(view, t) ?: false
    }
}
