package com.zenranix.teacher.phone.activity

import android.content.DialogInterface

/**
 * Transfer group to others, call [ChatInfoActivity.GroupPresenter.transferGroup] to finish this action
 */
class LeaveGroupOfOwnerListener(private val presenter: ChatInfoActivity.GroupPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        presenter.transferGroup()
    }
}
