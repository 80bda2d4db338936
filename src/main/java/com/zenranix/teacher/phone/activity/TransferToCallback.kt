/*
 * Reports the outcome of a group ownership transfer with a short toast. On success, the presenter
 * then leaves the group. On failure, the error message is shown and leaveGroup is not called.
 */
package com.zenranix.teacher.phone.activity

import com.zenranix.teacher.phone.R
import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMCallBack

class TransferToCallback(private val presenter: ChatInfoActivity.GroupPresenter) : TIMCallBack {
    override fun onSuccess() {
        ToastCenter.with(presenter.activity).text(R.string.toast_action_success).showShort()
        presenter.leaveGroup()
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        ToastCenter.with(presenter.activity).text(R.string.toast_action_failed, errorMsg).showShort()
    }
}
