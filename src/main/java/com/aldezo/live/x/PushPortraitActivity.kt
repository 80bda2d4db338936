/*
 * Portrait push screen that only inflates activity_push_portrait when created.
 */
package com.aldezo.live.x

import android.os.Bundle
import com.github.ixretro.starter.activity.BaseActivity
import com.aldezo.live.R

class PushPortraitActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_push_portrait)
    }
}
