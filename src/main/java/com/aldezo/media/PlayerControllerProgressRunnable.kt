package com.aldezo.media

/**
 * Runs about once a second while the controller is tracking. Each run moves the seek bar and the
 * mini progress bar to the played percentage, writes the elapsed-time text and counts down until
 * the bars hide.
 */
class PlayerControllerProgressRunnable(private val playerController: PlayerController) : Runnable {

    override fun run() {
        // The bars are not moved while the user drags the seek bar, so the thumb stays under the
        // finger.
        if (!playerController.mSeekListener.isSeeking) {
            // Integer percentage: a position of 30 in a duration of 120, in the same unit, gives
            // 100*30/120 = 25.
            val percent = 100 * playerController.mPlayer!!.currentPosition / playerController.mPlayer!!.duration
            playerController.mSeekBar!!.progress = percent
            playerController.mMiniPb!!.progress = percent
        }

        playerController.mProgressTv!!
                .text = playerController.makeTimeText(playerController.mPlayer!!.currentPosition)
        // Counts ticks down to zero before hiding the bars. With a count of 3, three runs take it
        // 3→2→1→0 and the fourth run hides the bars.
        if (playerController.mShowLoopCount > 0) {
            playerController.mShowLoopCount--
        } else {
            if (playerController.isBarsShown) {
                playerController.hideBars()
            }
        }

        // The run reschedules itself only while tracking, so the chain ends after the first run
        // that finds isTracking false.
        if (playerController.isTracking) {
            playerController.postDelayed(this, 1000)
        }
    }

}
