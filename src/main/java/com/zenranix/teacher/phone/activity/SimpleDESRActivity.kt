/*
 * Base for list screens built on SrlRvActivity. After the parent's onCreate builds the
 * swipe-refresh layout, it paints it with the window background color, and it turns pagination on
 * for every subclass.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle

import com.zenranix.teacher.phone.R
import com.github.ixretro.starter.activity.SrlRvActivity

/**
 * 默认效果RecyclerView + SwipeRefreshLayout
 */
abstract class SimpleDESRActivity : SrlRvActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        swipeRefreshLayout().setBackgroundColor(resources.getColor(R.color.colorWindowBackground))
    }

    override fun paginationEnable(): Boolean {
        return true
    }

}
