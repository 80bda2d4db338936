package com.zenranix.teacher.phone.activity

import android.support.v7.app.AlertDialog
import android.view.View
import com.zenranix.teacher.phone.R
import com.wellero.base.widget.ImageChooseDialog
import com.wellero.base.widget.InputDialog
import com.wellero.base.widget.KeyValueLayout
import com.tencent.imsdk.TIMGroupMemberRoleType

/**
 * Handle click event of group
 */
class ChatInfoActivityGroupPresenterClickListenerClosure(val presenter: ChatInfoActivity.GroupPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (view!!.id) {

            R.id.chat_info_group_profile_layout -> {
                ImageChooseDialog.show(presenter.activity, ProfileImageCallback(this))
            }

            R.id.chat_info_group_name -> {
                InputDialog.newInstance(view.context)
                        .title(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_name).key)
                        .text(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_name).value)
                        .hint(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_name).key)
                        .show(GroupNameInputListener(this))
            }

            R.id.chat_info_group_notification -> {
                InputDialog.newInstance(view.context)
                        .title(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_notification).key)
                        .text(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_notification).value)
                        .hint(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_notification).key)
                        .multipleLines(true)
                        .show(GroupNotificationInputListener(this))
            }


            R.id.chat_info_group_introduction -> {
                InputDialog.newInstance(view.context)
                        .title(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_introduction).key)
                        .text(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_introduction).value)
                        .hint(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_introduction).key)
                        .multipleLines(true)
                        .show(GroupIntroductionInputListener(this))
            }

            R.id.chat_info_group_transfer -> {
                presenter.transferGroup()
            }

            R.id.chat_info_group_leave -> {
                presenter.selfInfoInGroup ?: return
                AlertDialog.Builder(presenter.activity).setMessage(R.string.text_forward_make_sure)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok) { dialog, which ->
                            // The role is read again when the user confirms
                            when (presenter.selfInfoInGroup!!.role!!) {
                                TIMGroupMemberRoleType.Owner -> presenter.leaveGroupOfOwner()
                                TIMGroupMemberRoleType.Admin -> presenter.leaveGroup()
                                TIMGroupMemberRoleType.Normal -> presenter.leaveGroup()
                                TIMGroupMemberRoleType.NotMember -> presenter.joinGroup()
                                else -> {
                                }
                            }
                        }
                        .show()
            }

        }
    }
}
