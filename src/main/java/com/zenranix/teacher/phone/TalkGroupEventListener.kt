/*
 * Logs the tips type of each group tips event from the IM SDK and does nothing else.
 */
package com.zenranix.teacher.phone

import android.util.Log

import com.tencent.imsdk.TIMGroupEventListener
import com.tencent.imsdk.TIMGroupTipsElem

/**
 * 监听群组事件
 */
internal object TalkGroupEventListener : TIMGroupEventListener {
    // 群事件
    override fun onGroupTipsEvent(elem: TIMGroupTipsElem?) {
        Log.i(Talk.TAG, "onGroupTipsEvent, type: " + elem!!.tipsType)
    }
}
