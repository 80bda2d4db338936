/*
 * Receives the province list, stores it in the activity's provinces field and then opens the
 * chooser; the order matters because showProvinceChooseDialog returns without showing anything
 * while provinces is null.
 */
package com.zenranix.teacher.phone.activity

import com.wellero.base.impl.ApiListCallback
import com.wellero.base.model.Province

internal class ProfileEventProvinceCallback(private val activity: TalkProfileActivity) : ApiListCallback<Province>() {

    override fun onEmptyList(message: String?) {
    }

    override fun onDataList(ts: List<Province>, message: String?) {
        activity.provinces = ts
        activity.showProvinceChooseDialog()
    }

    override fun onError(errorCode: Int, errorMsg: String) {
    }
}
