/*
 * Handles taps on the rows of a chat contact's profile screen, acting through the
 * TalkProfileActivity it is given. Editable fields all follow one path. A dialog collects the new
 * value, and AccountManager.updateSomeoneInfo sends it with the friend's admin_id and user_role.
 * On success the value is written into activity.userInfo and activity.refresh() redraws the
 * screen. The handler keeps no state of its own: it reads and writes the activity's friend,
 * userInfo and provinces, and every path that touches friend or userInfo needs them non-null.
 */
package com.zenranix.teacher.phone.activity

import android.view.View
import com.zenranix.teacher.phone.event.TalkProfileEvent
import com.wellero.base.Router
import com.wellero.base.api.Api
import com.wellero.base.impl.ApiCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Admin
import com.wellero.base.model.ChatFriend
import com.wellero.base.model.Class
import com.wellero.base.model.Province
import com.wellero.base.model.UserInfo
import com.wellero.base.widget.InputDialog
import com.wellero.base.widget.KeyValueLayout

class ProfileEventHandler internal constructor(private val activity: TalkProfileActivity) : TalkProfileEvent {

    override fun onAvatarClick(view: View, friend: ChatFriend, info: UserInfo) {
        // Opens the friend's picture URL in the image viewer; the info argument is not used.
        Router.viewImage(view.context, friend.pic_url, "other")
    }

    override fun onSendMessage(view: View, friend: ChatFriend) {
        // With the flag set, the profile screen just closes rather than starting a one-to-one chat
        // with friend.identifier.
        if (activity.shouldFinishWhenSendMessage) {
            activity.finish()
        } else {
            ChatRoomActivity.navToTalkC2C(view.context, friend.identifier)
        }
    }

    override fun onClassClick(view: View, info: UserInfo) {

        Api.getService().getClassList(activity.friend!!.admin_id)
                .enqueue(object : ApiCallback<List<Class>>() {
                    override fun onResult(t: List<Class>, message: String?) {

                    }

                    override fun onError(errorCode: Int, errorMsg: String) {

                    }
                })

    }

    override fun onProvinceClick(view: View, info: UserInfo) {
        // Provinces are fetched once and cached on the activity; a null or empty cache counts as
        // not loaded, so the request runs again.
        if (activity.provinces != null && activity.provinces!!.isNotEmpty()) {
            activity.showProvinceChooseDialog()
            return
        }
        Api.getService().provinces.enqueue(object : ApiCallback<List<Province>>() {
            override fun onResult(t: List<Province>, message: String?) {

                // Cache before showing the dialog, because ProvinceConfirmListener later indexes
                // activity.provinces with the chosen position.
                activity.provinces = t

                activity.showProvinceChooseDialog()
            }

            override fun onError(errorCode: Int, errorMsg: String) {

            }
        })
    }

    override fun onGradeClick(view: View, info: UserInfo) {
        activity.showGradeChooseDialog()
    }

    override fun onSchoolClick(view: View, info: UserInfo) {
        // The cast requires the clicked view to be a KeyValueLayout, and its key and current value
        // seed the dialog.
        InputDialog.show(view.context, (view as KeyValueLayout).getKey(), view.getValue(),
                view.getKey(), 1, object : InputDialog.OnInputListener {

            override fun onInputCommit(text: CharSequence?) {
                AccountManager.getInstance().updateSomeoneInfo(
                        activity.friend!!.admin_id,
                        activity.friend!!.user_role,
                        "school_name",
                        text!!.toString(),
                        object : ApiCallback<Admin>() {

                            override fun onResult(t: Admin, message: String?) {

                                // Only school_name is copied from the server's Admin reply before
                                // redrawing.
                                activity.userInfo!!.school_name = t.school_name
                                activity.refresh()
                            }

                            override fun onError(errorCode: Int, errorMsg: String) {

                            }
                        }
                )
            }
        })
    }

    override fun onScoreClick(view: View, info: UserInfo) {
        InputDialog.show(view.context, (view as KeyValueLayout).getKey(), view.getValue(),
                view.getKey(), 2, object : InputDialog.OnInputListener {

            override fun onInputCommit(text: CharSequence?) {

                AccountManager.getInstance().updateSomeoneInfo(
                        activity.friend!!.admin_id,
                        activity.friend!!.user_role,
                        "total_score",
                        text!!.toString(),
                        object : ApiCallback<Admin>() {

                            override fun onResult(t: Admin, message: String?) {

                                // The reply's total_score is converted with toString() before it
                                // is stored on userInfo.
                                activity.userInfo!!.total_score = t.total_score.toString()
                                activity.refresh()
                            }

                            override fun onError(errorCode: Int, errorMsg: String) {

                            }
                        }
                )
            }
        })
    }

    override fun onPhoneNumberClick(view: View, info: UserInfo) {

    }
}
