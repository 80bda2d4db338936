/*
 * Logs connection, disconnection and Wi-Fi sign-in events from the Tencent IM SDK under Talk.TAG,
 * and changes no state.
 */
package com.zenranix.teacher.phone

import android.util.Log

import com.tencent.imsdk.TIMConnListener

/**
 * 监听消息连接状态
 */
internal class TalkConnectionListener : TIMConnListener {
    override fun onConnected() {
        Log.i(Talk.TAG, "onConnected")
    }

    override fun onDisconnected(code: Int, desc: String) {
        // Only the event name is logged; code and desc are not written.
        Log.i(Talk.TAG, "onDisconnected")
    }

    override fun onWifiNeedAuth(name: String) {
        Log.i(Talk.TAG, "onWifiNeedAuth")
    }
}
