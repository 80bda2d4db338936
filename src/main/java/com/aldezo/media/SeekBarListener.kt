package com.aldezo.media

import android.widget.SeekBar

abstract class SeekBarListener : SeekBar.OnSeekBarChangeListener {

    abstract fun onStartSeeking(seekBar: SeekBar)

    abstract fun onStopSeeking(seekBar: SeekBar)

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        onStartSeeking(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onStopSeeking(seekBar)
    }
}
