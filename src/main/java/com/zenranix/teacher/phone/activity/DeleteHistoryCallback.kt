/*
 * After local messages are deleted, broadcasts ACTION_HISTORY_DELETED within the app through
 * LocalBroadcastManager, with the peer's mId under "id" so receivers know which conversation was
 * emptied. On error, nothing is sent.
 */
package com.zenranix.teacher.phone.activity

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.tencent.imsdk.TIMCallBack

class DeleteHistoryCallback(private val listener: ChatInfoClickListener) : TIMCallBack {
    override fun onSuccess() {
        val intent = Intent("com.zenranix.teacher.phone.ACTION_HISTORY_DELETED")
        intent.putExtra("id", listener.activity.mId)
        LocalBroadcastManager.getInstance(listener.activity).sendBroadcast(intent)
    }

    override fun onError(i: Int, s: String) {}
}
