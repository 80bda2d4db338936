/*
 * Routes clicks on the group info screen's rows to actions of ChatInfoActivity.GroupPresenter.
 * Tapping the avatar opens the image chooser. The name, notification and introduction rows open an
 * input dialog filled from that row's KeyValueLayout, and the last two allow several lines. Each
 * dialog and chooser reports to a listener that holds this object. Transfer goes straight to the
 * presenter. The quit-or-dismiss row asks for confirmation and then leaves, hands over ownership
 * or joins, depending on the user's role in the group.
 */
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
class ChatInfoGroupClickListener(val presenter: ChatInfoActivity.GroupPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The clicked view must not be null; ids not listed here are ignored.
        when (view!!.id) {

            R.id.chat_info_group_profile_layout -> {
                ImageChooseDialog.show(presenter.activity, ProfileImageCallback(this))
            }

            R.id.chat_info_group_name -> {
                // The row's key serves as both title and hint, and its current value is put in as
                // text so the user edits the existing name instead of typing it again.
                InputDialog.newInstance(view.context)
                        .title(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_name).getKey())
                        .text(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_name).getValue())
                        .hint(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_name).getKey())
                        .show(GroupNameInputListener(this))
            }

            R.id.chat_info_group_notification -> {
                // Same pattern as the name row, but multi-line, since a notification can run over
                // several lines.
                InputDialog.newInstance(view.context)
                        .title(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_notification).getKey())
                        .text(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_notification).getValue())
                        .hint(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_notification).getKey())
                        .multipleLines(true)
                        .show(GroupNotificationInputListener(this))
            }


            R.id.chat_info_group_introduction -> {
                // Same as the notification row, with its own listener receiving the introduction
                // text.
                InputDialog.newInstance(view.context)
                        .title(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_introduction).getKey())
                        .text(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_introduction).getValue())
                        .hint(presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_introduction).getKey())
                        .multipleLines(true)
                        .show(GroupIntroductionInputListener(this))
            }

            R.id.chat_info_group_transfer -> {
                presenter.transferGroup()
            }

            R.id.chat_info_group_quit_or_dismiss -> {
                // Nothing happens until the user's own member info has loaded, because the action
                // depends on that info's role.
                presenter.selfInfoInGroup ?: return
                AlertDialog.Builder(presenter.activity).setMessage(R.string.text_forward_make_sure)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok) { dialog, which ->
                            // The role is read again when the user confirms
                            when (presenter.selfInfoInGroup!!.role!!) {
                                // An owner goes through the owner-specific leave path. Admins and
                                // normal members share the plain leave, and a non-member joins.
                                // Any other role does nothing.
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
