/*
 * Wraps the process-wide LocalBroadcastManager, so an intent sent through sendBroadcast reaches
 * only receivers registered here in the same app, never other apps.
 */
package com.github.ixretro.starter.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager

/** In-app broadcasts through LocalBroadcastManager. */
object BroadcastUtils {

    fun sendBroadcast(context: Context, intent: Intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun registerReceiver(context: Context, receiver: BroadcastReceiver, vararg actions: String) {
        val filter = IntentFilter()
        // One filter holds every given action; with no actions the filter matches nothing, and the
        // receiver gets no broadcasts.
        actions.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
