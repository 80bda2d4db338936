/*
 * Passes IM refresh events on to every listener in Talk.sTIMRefreshListeners; a full refresh also
 * sends a local broadcast carrying Talk.ACTION_CONVERSION_LIST_CHANGED.
 */
package com.zenranix.teacher.phone

import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.util.Log

import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMRefreshListener

/**
 * 消息刷新监听
 */
internal class TalkRefreshListener(private val context: Context) : TIMRefreshListener {

    override fun onRefresh() {
        Log.i(Talk.TAG, "onRefresh")
        Talk.sTIMRefreshListeners.forEach { it.onRefresh() }
        // Sent after the listeners have been called; LocalBroadcastManager delivers it only within
        // this app's process, and the intent has no extras.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(Talk.ACTION_CONVERSION_LIST_CHANGED))
    }

    override fun onRefreshConversation(conversations: List<TIMConversation>) {
        Log.i(Talk.TAG, "onRefreshConversation, conversation size: " + conversations.size)
        Talk.sTIMRefreshListeners.forEach { it.onRefreshConversation(conversations) }
    }
}
