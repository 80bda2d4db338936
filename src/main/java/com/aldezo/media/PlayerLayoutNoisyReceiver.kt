/*
 * Pauses the player layout when the system broadcasts that audio is becoming noisy, such as when
 * headphones are unplugged. A null intent throws because of !!.
 */
package com.aldezo.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

class PlayerLayoutNoisyReceiver(private val playerLayout: PlayerLayout) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent!!.action) {
            playerLayout.pause()
        }
    }
}
