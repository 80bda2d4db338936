/*
 * Toolbar activity that only shows the activity_trailer layout and adds no behavior of its own.
 */
package com.aldezo.live.activity

import android.os.Bundle

import com.github.ixretro.starter.activity.ToolbarActivity
import com.aldezo.live.R

class TrailerActivity : ToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trailer)
    }
}
