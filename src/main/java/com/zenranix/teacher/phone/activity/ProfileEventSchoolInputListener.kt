/*
 * Saves the school name typed into the edit dialog. The text goes to
 * AccountManager.updateSomeoneInfo under the field "school_name", addressed by the friend's
 * admin_id and user_role. On success, the value returned by the server replaces
 * userInfo.school_name and refresh redraws the rows.
 */
package com.zenranix.teacher.phone.activity

import com.wellero.base.impl.ApiCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Admin
import com.wellero.base.widget.InputDialog

internal class ProfileEventSchoolInputListener(private val activity: TalkProfileActivity) : InputDialog.OnInputListener {
    override fun onInputCommit(text: CharSequence?) {
        // Requires friend to be loaded and the committed text to be non-null; the !! operators
        // throw otherwise, and userInfo must also be set when the result arrives.
        AccountManager.getInstance()
                .updateSomeoneInfo(activity.friend!!.admin_id, activity.friend!!.user_role, "school_name", text!!.toString(),
                        object : ApiCallback<Admin>() {
                            override fun onResult(t: Admin, message: String?) {
                                activity.userInfo!!.school_name = t.school_name
                                activity.refresh()
                            }

                            override fun onError(errorCode: Int, errorMsg: String) {
                            }
                        })
    }
}
