/*
 * Handles clicks for three controller views by comparing the clicked view's id to theirs.
 * Play/pause toggles on the player's current state, fullscreen is toggled on the player, and the
 * center layout shows or hides the bars.
 */
package com.aldezo.media

import android.view.View

class PlayerControllerClickListener(private val playerController: PlayerController) : View.OnClickListener {

    override fun onClick(v: View) {
        val id = v.id
        // The views are checked in this order, and each one up to the match must be non-null, as
        // !! throws otherwise.
        if (id == playerController.mPlayPauseBtn!!.id) {
            if (playerController.mPlayer!!.isPlaying) {
                playerController.mPlayer!!.pause()
            } else {
                playerController.mPlayer!!.start()
            }
        } else if (id == playerController.mFullscreenBtn!!.id) {
            playerController.mPlayer!!.toggleFullscreen()
        } else if (id == playerController.mCenterLayout!!.id) {
            if (playerController.isBarsShown) {
                playerController.hideBars()
            } else {
                playerController.showBars()
            }
        }
    }

}
