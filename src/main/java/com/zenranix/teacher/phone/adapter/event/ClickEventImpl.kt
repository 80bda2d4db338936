/*
 * Generic single-method click callback that receives the tapped view and the item bound to it.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View

interface ClickEventImpl<T> {
    fun onClick(view: View, t: T)
}
