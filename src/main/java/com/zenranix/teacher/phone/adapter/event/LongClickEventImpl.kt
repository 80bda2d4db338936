/*
 * Long-click callback for a bound item; the result reports whether it was consumed.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View

interface LongClickEventImpl<T> {
    fun onLongClick(view: View, data: T): Boolean
}
