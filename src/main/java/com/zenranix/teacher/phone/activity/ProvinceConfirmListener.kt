/*
 * On confirm, sends the province chosen through ProvinceSelectListener as its province_id. Once
 * the server accepts it, the province's name is shown on the profile.
 */
package com.zenranix.teacher.phone.activity

import android.content.DialogInterface
import com.wellero.base.impl.ApiCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Admin
import kotlin.jvm.internal.Ref

internal class ProvinceConfirmListener(private val activity: TalkProfileActivity, private val selectedIndex: Ref.IntRef) : DialogInterface.OnClickListener {

    @Override
    override fun onClick(di: DialogInterface?, i: Int) {
        // Needs activity.provinces loaded and the stored position within its range; the province
        // is captured here so the success callback uses the same entry.
        val province = activity.provinces!![selectedIndex.element]
        AccountManager.getInstance().updateSomeoneInfo(
                activity.friend!!.admin_id,
                activity.friend!!.user_role,
                "province",
                province!!.province_id.toString(),
                object : ApiCallback<Admin>() {

                    override fun onResult(t: Admin, message: String?) {

                        // The displayed name is taken from the locally chosen province, not from
                        // the Admin reply.
                        activity.userInfo!!.province = province.name
                        activity.refresh()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {

                    }
                }
        )
    }
}
