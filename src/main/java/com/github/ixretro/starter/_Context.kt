/*
 * Converts dp to pixels by screen density, truncating: 10dp at density 2.75 gives 27.
 */
package com.github.ixretro.starter

import android.content.Context

fun Context.convertDpToPixel(dp: Float): Int {
    val density = this.resources.displayMetrics.density
    return (dp * density).toInt()
}
