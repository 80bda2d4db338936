/*
 * Send-result callback for image messages: it reports first to the caller's AbsTIMValueCallBack,
 * then to each listener in Talk.sSendListeners along with the peer.
 */
package com.zenranix.teacher.phone

import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack

class TalkSendImgMessageCallback(private val callBack: Talk.AbsTIMValueCallBack, private val peer: String) : TIMValueCallBack<TIMMessage> {

    override fun onError(code: Int, desc: String) {
        // The caller hears first; if its handler throws, the shared listeners are not called.
        callBack.onError(code, desc)
        for (listener in Talk.sSendListeners) {
            listener.onError(code, desc, peer)
        }
    }

    override fun onSuccess(msg: TIMMessage) {
        callBack.onSuccess(msg)
        for (listener in Talk.sSendListeners) {
            listener.onSend(msg, peer)
        }

    }
}
