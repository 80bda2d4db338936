/*
 * Sends text committed in an input dialog to the IM SDK as the group announcement, set through the
 * notification field, for the presenter's group id.
 */
package com.zenranix.teacher.phone.activity

import com.wellero.base.widget.InputDialog
import com.tencent.imsdk.ext.group.TIMGroupManagerExt

/**
 * Modify group announcement
 */
class GroupNotificationInputListener(val clickListener: ChatInfoGroupClickListener) : InputDialog.OnInputListener {
    override fun onInputCommit(sequence: CharSequence) {
        val param = TIMGroupManagerExt.ModifyGroupInfoParam(clickListener.presenter.id)
        param.notification = sequence.toString()
        // The text is kept so the callback can display it on success.
        TIMGroupManagerExt.getInstance().modifyGroupInfo(param, GroupNotificationModifyCallback(this, sequence))
    }
}
