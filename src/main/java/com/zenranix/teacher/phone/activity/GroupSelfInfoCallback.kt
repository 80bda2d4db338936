/*
 * Sets up the group-info screen from the current user's own membership record. It shows the
 * quit/join button and shows the transfer row only when the user is the owner. It stores the
 * record on the presenter and wires the button to the presenter's shared click listener. The
 * button label depends on the role, and only for the owner does it also request the group's custom
 * info from the app's API to fill a list.
 */
package com.zenranix.teacher.phone.activity

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.zenranix.teacher.phone.R
import com.wellero.base.api.Api
import com.wellero.base.impl.ApiCallback
import com.wellero.base.model.TalkGroupCustomInfo
import com.wellero.base.widget.KeyValueLayout
import com.tencent.imsdk.TIMGroupMemberRoleType
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo

class GroupSelfInfoCallback(private val presenter: ChatInfoActivity.GroupPresenter) :  TIMValueCallBack<TIMGroupSelfInfo> {

    override fun onSuccess(selfInfo: TIMGroupSelfInfo?) {
        presenter.activity.findViewById<AppCompatTextView>(R.id.chat_info_group_quit_or_dismiss).visibility = View.VISIBLE
        presenter.activity.findViewById<KeyValueLayout>(R.id.chat_info_group_transfer).visibility =
                if (selfInfo!!.role == TIMGroupMemberRoleType.Owner) View.VISIBLE else View.GONE
        // This is kept on the presenter so other code that holds the presenter can read this
        // membership record. It is assigned before the role switch, so it is set even if the
        // owner-only request later fails.
        presenter.selfInfoInGroup = selfInfo
        presenter.activity.findViewById<AppCompatTextView>(R.id.chat_info_group_quit_or_dismiss)
                .setOnClickListener(presenter.clickListener)
        // NotMember gets the join label, while Normal, Admin and Owner all get the quit label. The
        // same view id therefore carries either action's text.
        when (selfInfo.role) {
            TIMGroupMemberRoleType.NotMember -> presenter.activity.findViewById<TextView>(R.id.chat_info_group_quit_or_dismiss)
                    .setText(R.string.text_talk_group_join)
            TIMGroupMemberRoleType.Normal -> presenter.activity.findViewById<TextView>(R.id.chat_info_group_quit_or_dismiss)
                    .setText(R.string.text_talk_group_quit)
            TIMGroupMemberRoleType.Admin -> presenter.activity.findViewById<TextView>(R.id.chat_info_group_quit_or_dismiss)
                    .setText(R.string.text_talk_group_quit)
            TIMGroupMemberRoleType.Owner -> {
                presenter.activity.findViewById<TextView>(R.id.chat_info_group_quit_or_dismiss)
                        .setText(R.string.text_talk_group_quit)
                // This runs only for the owner. Custom info is fetched by presenter.id and, on
                // success, bound to the list through a new CustomInfoAdapter. On error, the list's
                // adapter stays unset.
                Api.getService().getTalkGroupCustomInfo(presenter.id)
                        .enqueue(object : ApiCallback<TalkGroupCustomInfo>() {
                            override fun onResult(t: TalkGroupCustomInfo, message: String?) {
                                presenter.activity.findViewById<RecyclerView>(R.id.chat_info_group_custom_info)
                                        .adapter = presenter.CustomInfoAdapter(t)
                            }

                            override fun onError(errorCode: Int, errorMsg: String) {}
                        })
            }
        }
    }

    override fun onError(i: Int, s: String?) {}
}
