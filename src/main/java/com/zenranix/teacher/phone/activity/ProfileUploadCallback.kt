/*
 * Takes the URL returned by the image upload started in ProfileImageCallback and sets it as the
 * group face through the IM SDK. Two failures can occur in sequence: the upload itself, reported
 * to onError, and the group update, reported to the inner TIMCallBack. Both end in a failure
 * toast. Only a successful update loads the new image into the profile view and toasts success.
 */
package com.zenranix.teacher.phone.activity

import android.support.v7.widget.AppCompatImageView
import com.zenranix.teacher.phone.R
import com.wellero.base.impl.ApiCallback
import com.wellero.base.utils.GlideHelper
import com.nulldreams.notify.toast.ToastCenter
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.ext.group.TIMGroupManagerExt

/**
 * Profile url will get from server response
 * Set it as group face, show profile after modify successfully
 */
class ProfileUploadCallback(private val imageCallback: ProfileImageCallback) : ApiCallback<String>() {
    /**
     * The server message is not used; only url drives the group update.
     */
    override fun onResult(url: String, message: String?) {
        val param = TIMGroupManagerExt.ModifyGroupInfoParam(imageCallback.clickListener.presenter.id)
        param.faceUrl = url
        TIMGroupManagerExt.getInstance().modifyGroupInfo(param, object : TIMCallBack {
            override fun onSuccess() {
                // The view is loaded from the same url that was sent, so it shows the new face
                // without reading the group info back.
                GlideHelper.profile(
                        imageCallback.clickListener.presenter.activity.findViewById<AppCompatImageView>(R.id.chat_info_group_profile),
                        url
                )
                ToastCenter.with(imageCallback.clickListener.presenter.activity)
                        .text(R.string.toast_modify_success).showShort()
            }

            override fun onError(code: Int, desc: String?) {
                ToastCenter.with(imageCallback.clickListener.presenter.activity).text(
                        R.string.toast_modify_failed, desc
                ).showShort()
            }

        })
    }

    /**
     * This covers upload failure, before any group change is attempted.
     */
    override fun onError(errorCode: Int, errorMsg: String) {
        ToastCenter.with(imageCallback.clickListener.presenter.activity)
                .text(R.string.toast_modify_failed, errorMsg).showShort()
    }
}
