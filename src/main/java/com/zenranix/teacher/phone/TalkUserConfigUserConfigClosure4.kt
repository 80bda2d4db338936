package com.zenranix.teacher.phone

import android.util.Log

import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMRefreshListener

/**
 * 消息刷新监听
 */
internal class TalkUserConfigUserConfigClosure4 : TIMRefreshListener {

    override fun onRefresh() {
        Log.i(Talk.TAG, "onRefresh")
    }

    override fun onRefreshConversation(conversations: List<TIMConversation>) {
        Log.i(Talk.TAG, "onRefreshConversation, conversation size: " + conversations.size)
    }
}
