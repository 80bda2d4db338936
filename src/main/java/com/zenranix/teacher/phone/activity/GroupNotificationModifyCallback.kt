/*
 * Handles the SDK result of an announcement change: on success it puts the submitted text into the
 * announcement row of the presenter's activity and shows a success toast; on error it shows a
 * failure toast.
 */
package com.zenranix.teacher.phone.activity

import com.zenranix.teacher.phone.R
import com.wellero.base.widget.KeyValueLayout
import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMCallBack

/**
 * The result will be return after modify group announcement, show toast and update [KeyValueLayout] on success
 */
class GroupNotificationModifyCallback(private val inputListener: GroupNotificationInputListener, private val text: CharSequence) : TIMCallBack {
    override fun onSuccess() {
        inputListener.clickListener.presenter.activity
                .findViewById<KeyValueLayout>(R.id.chat_info_group_notification)
                .setValue(text.toString())
        ToastCenter.with(inputListener.clickListener.presenter.activity)
                .text(R.string.toast_modify_success).showShort()
    }

    /**
     * Only the nullable description s is shown; the numeric code i is not used.
     */
    override fun onError(i: Int, s: String?) {
        ToastCenter.with(inputListener.clickListener.presenter.activity)
                .text(R.string.toast_modify_failed, s).showShort()
    }
}
