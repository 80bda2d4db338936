/*
 * Reports the outcome of leaving a group as a short toast. Success also closes the presenter's
 * ChatInfoActivity, while on failure the screen stays open and the SDK's error text goes into the
 * message.
 */
package com.zenranix.teacher.phone.activity

import com.zenranix.teacher.phone.R
import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMCallBack

/**
 * Show toast and finish [ChatInfoActivity] after leaving group complete
 */
class LeaveGroupCallback(private val presenter: ChatInfoActivity.GroupPresenter) : TIMCallBack {
    override fun onSuccess() {
        ToastCenter.with(presenter.activity).text(R.string.toast_action_success).showShort()
        presenter.activity.finish()
    }

    override fun onError(i: Int, s: String?) {
        ToastCenter.with(presenter.activity).text(R.string.toast_action_failed, s)
                .showShort()
    }
}
