/*
 * Logs forced-offline and expired-signature events under Talk.TAG and takes no other action.
 */
package com.zenranix.teacher.phone

import android.util.Log

import com.tencent.imsdk.TIMUserStatusListener

/**
 * 如果被其它设备踢下线，或者用户签名过期了，sdk会通过该监听器通知上层
 */
internal class TalkUserStatusListener : TIMUserStatusListener {
    override fun onForceOffline() {
        Log.i(Talk.TAG, "onForceOffline")
    }

    override fun onUserSigExpired() {
        Log.i(Talk.TAG, "onUserSigExpired")
    }
}
