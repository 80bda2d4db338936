/*
 * Pauses the player layout only on a lasting loss of audio focus. Transient losses and focus gains
 * change nothing.
 */
package com.aldezo.media

import android.media.AudioManager

class PlayerLayoutAudioFocusListener(private val playerLayout: PlayerLayout) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> playerLayout.pause()
        }
    }
}
