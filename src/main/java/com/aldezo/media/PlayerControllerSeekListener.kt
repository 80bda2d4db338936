/*
 * Ties the seek bar to the player. A drag stops the periodic progress updates, while progress
 * changes show the time under the thumb. Releasing the bar seeks the player and restarts tracking.
 */
package com.aldezo.media

import android.widget.SeekBar

class PlayerControllerSeekListener(private val playerController: PlayerController) : SeekBarListener() {

    override fun onStartSeeking(seekBar: SeekBar) {
        playerController.stopTracking()
    }

    override fun onStopSeeking(seekBar: SeekBar) {
        playerController.mPlayer!!
                .seekTo(seekBar.progress * playerController.mPlayer!!.duration / 100)
        playerController.startTracking()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Scales by the bar's max in float math: progress 25 of max 100 with a duration of 60000
        // shows the time for 15000.
        playerController.mProgressTv!!.text = playerController.makeTimeText(
                (playerController.mPlayer!!.duration.toFloat() * progress * 1f / seekBar.max)
                        .toInt()
        )
    }

}
