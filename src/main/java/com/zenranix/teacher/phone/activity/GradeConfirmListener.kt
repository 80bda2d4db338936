/*
 * On the confirm button, sends the grade picked earlier through GradeSelectListener, which shares
 * the same IntRef. It then writes the server's grade into activity.userInfo and refreshes the
 * screen.
 */
package com.zenranix.teacher.phone.activity

import android.content.DialogInterface
import com.wellero.base.impl.ApiCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Admin
import com.nulldreams.notify.toast.ToastCenter
import kotlin.jvm.internal.Ref

internal class GradeConfirmListener(private val activity: TalkProfileActivity, private val grades: Array<Admin.Grade>,
                                    private val selectedIndex: Ref.IntRef) : DialogInterface.OnClickListener {

    @Override
    override fun onClick(di: DialogInterface?, i: Int) {
        // The button index i is ignored and the value sent comes from the IntRef. For example,
        // tapping the third row leaves element 2 and sends grades[2].code() as text, so the stored
        // index must stay within grades.
        AccountManager.getInstance().updateSomeoneInfo(
                activity.friend!!.admin_id,
                activity.friend!!.user_role,
                "grade",
                grades[selectedIndex.element].code().toString(),
                object : ApiCallback<Admin>() {

                    override fun onResult(t: Admin, message: String?) {

                        activity.userInfo!!.grade = t.grade
                        activity.refresh()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        ToastCenter.with(activity).text(errorMsg).showShort()
                    }
                }
        )
    }
}
