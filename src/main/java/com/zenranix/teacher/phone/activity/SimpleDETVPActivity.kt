/*
 * Open base for toolbar-plus-ViewPager screens. Once the parent's onCreate has built the pager, it
 * gives the pager the window background color.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle

import com.zenranix.teacher.phone.R
import com.github.ixretro.starter.activity.ToolbarViewPagerActivity

open class SimpleDETVPActivity : ToolbarViewPagerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewPager().setBackgroundColor(resources.getColor(R.color.colorWindowBackground))
    }

}
