/*
 * Fills the group-info screen from the group's detail record. GlideHelper loads the avatar into
 * the profile image, then the id, name, introduction and notification values go into their
 * KeyValueLayout rows. Clicks on the name, introduction, notification and transfer rows and on the
 * quit button are then routed to the presenter's single shared click listener. Errors are dropped,
 * so the screen keeps whatever it showed before.
 */
package com.zenranix.teacher.phone.activity

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import com.zenranix.teacher.phone.R
import com.wellero.base.utils.GlideHelper
import com.wellero.base.widget.KeyValueLayout
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo

class GroupDetailInfoCallback(private val presenter: ChatInfoActivity.GroupPresenter) : TIMValueCallBack<TIMGroupDetailInfo> {
    override fun onSuccess(timGroupDetailInfo: TIMGroupDetailInfo) {
        GlideHelper.profile(presenter.activity.findViewById<AppCompatImageView>(R.id.chat_info_group_profile), timGroupDetailInfo.faceUrl)
        // The id row is hidden but still given its value on the next line. The group id is
        // therefore stored in the view without being displayed.
        presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_id).visibility = View.GONE
        presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_id).setValue(timGroupDetailInfo.groupId)
        presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_name).setValue(timGroupDetailInfo.groupName)
        presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_introduction).setValue(timGroupDetailInfo.groupIntroduction)
        presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_notification).setValue(timGroupDetailInfo.groupNotification)

        presenter.activity.findViewById<View>(R.id.chat_info_group_profile_layout).setOnClickListener(presenter.clickListener)
        presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_name).setOnClickListener(presenter.clickListener)
        presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_introduction).setOnClickListener(presenter.clickListener)
        presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_notification).setOnClickListener(presenter.clickListener)
        presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_transfer).setOnClickListener(presenter.clickListener)
        // GroupSelfInfoCallback also sets this listener on the quit button. Because
        // setOnClickListener replaces the earlier listener rather than adding a second one,
        // whichever callback runs last wins, and both set the same listener.
        presenter.activity.findViewById<AppCompatTextView>(R.id.chat_info_group_quit_or_dismiss).setOnClickListener(presenter.clickListener)
    }
    override fun onError(i: Int, s: String) {}
}
