/*
 * Turns the start and end of a seek bar touch into an isSeeking flag plus two abstract hooks.
 * Subclasses still have to supply onProgressChanged.
 */
package com.aldezo.media

import android.widget.SeekBar

abstract class SeekBarListener : SeekBar.OnSeekBarChangeListener {

    var isSeeking = false
        private set

    abstract fun onStartSeeking(seekBar: SeekBar)

    abstract fun onStopSeeking(seekBar: SeekBar)

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // The flag is set before the hook runs, so the hook and anything it calls already see
        // true.
        isSeeking = true
        onStartSeeking(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        isSeeking = false
        onStopSeeking(seekBar)
    }
}
