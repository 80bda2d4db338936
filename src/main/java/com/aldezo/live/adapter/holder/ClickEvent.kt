/*
 * Row click callback, which receives the clicked view and that row's item.
 */
package com.aldezo.live.adapter.holder

import android.view.View

interface ClickEvent<T> {
    fun onClick(v: View, t: T)
}
