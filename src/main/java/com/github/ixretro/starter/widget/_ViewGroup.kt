/*
 * Lets Kotlin index a ViewGroup's children as group[i].
 */
package com.github.ixretro.starter.widget

import android.view.View
import android.view.ViewGroup

operator fun ViewGroup.get(index: Int): View = getChildAt(index)
