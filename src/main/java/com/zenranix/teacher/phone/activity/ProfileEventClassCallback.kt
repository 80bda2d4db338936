/*
 * Receives the list of led classes requested by a class row click and passes it to
 * showClassChooseDialog on the owning activity; an empty list or an error opens nothing.
 */
package com.zenranix.teacher.phone.activity

import com.wellero.base.impl.ApiListCallback
import com.wellero.base.model.Class

internal class ProfileEventClassCallback(private val activity: TalkProfileActivity) : ApiListCallback<Class>() {
    override fun onEmptyList(message: String?) {
    }

    override fun onDataList(ts: List<Class>, message: String?) {
        activity.showClassChooseDialog(ts)
    }

    override fun onError(errorCode: Int, errorMsg: String) {
    }
}
