/*
 * Reports the outcome of a join-group request from ChatInfoActivity as a short toast, with the
 * SDK's error text passed into the failure message.
 */
package com.zenranix.teacher.phone.activity

import com.zenranix.teacher.phone.R
import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMCallBack

/**
 * Show toast after join group action complete
 */
class JoinGroupCallback(private val presenter: ChatInfoActivity.GroupPresenter) : TIMCallBack {
    override fun onSuccess() {
        ToastCenter.with(presenter.activity).text(R.string.toast_action_success).showShort()
    }

    override fun onError(i: Int, s: String?) {
        ToastCenter.with(presenter.activity).text(R.string.toast_action_failed, s)
                .showShort()
    }


}
