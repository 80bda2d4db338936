/*
 * Sends text committed in an input dialog to the IM SDK as the new group name for the presenter's
 * group id.
 */
package com.zenranix.teacher.phone.activity

import com.wellero.base.widget.InputDialog
import com.tencent.imsdk.ext.group.TIMGroupManagerExt

/**
 * Modify group name
 */
class GroupNameInputListener(val clickListener: ChatInfoGroupClickListener) : InputDialog.OnInputListener {
    override fun onInputCommit(sequence: CharSequence) {
        val param = TIMGroupManagerExt.ModifyGroupInfoParam(clickListener.presenter.id)
        param.groupName = sequence.toString()
        // The callback keeps the text so it can show it on success.
        TIMGroupManagerExt.getInstance().modifyGroupInfo(param, GroupNameModifyCallback(this, sequence))
    }
}
