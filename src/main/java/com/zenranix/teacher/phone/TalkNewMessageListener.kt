/*
 * For each batch of incoming IM messages, gives the whole batch to every listener in
 * Talk.sSendListeners, then posts one notification per message through Talk.showNotify using the
 * stored context.
 */
package com.zenranix.teacher.phone

import android.content.Context
import android.util.Log

import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener

/**
 * As a data class, equality compares the context, so two instances built with the same context are
 * equal.
 */
internal data class TalkNewMessageListener(private val context: Context) : TIMMessageListener {
    override fun onNewMessages(msgs: List<TIMMessage>): Boolean {
        for (listener in Talk.sSendListeners) {
            Log.v(Talk.TAG, "onNewMessages c.class=" + listener.javaClass.name)
            listener.onReceive(msgs)
        }
        Log.v(Talk.TAG, "onNewMessages sSendListeners.SIZE=" + Talk.sSendListeners.size)
        for (msg in msgs) {
            Talk.showNotify(context, msg)
            Log.v(Talk.TAG, "onNewMessages " + msg.sender)
        }
        return false //返回true将终止回调链，不再调用下一个新消息监听器
    }
}
