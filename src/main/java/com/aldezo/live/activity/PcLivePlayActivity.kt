/*
 * Live-watching screen LiveAgent opens once the room login succeeded: the room's document view.
 */
package com.aldezo.live.activity

import android.os.Bundle
import com.github.ixretro.starter.activity.BaseActivity
import com.aldezo.live.R

class PcLivePlayActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pc_live_play)
    }
}
