/*
 * Appends the Method list returned by the API to the fragment's form adapter through
 * NewPlanMethodTagConverter and notifies it. Errors and empty lists leave the adapter as it was.
 */
package com.zenranix.teacher.phone.fragment

import com.github.ixretro.adapter.LayoutImpl
import com.wellero.base.impl.ApiListCallback
import com.wellero.base.model.Method

class NewPlanMethodsCallback internal constructor(internal val fragment: NewPlanFragment): ApiListCallback<Method>() {
    override fun onError(errorCode: Int, errorMsg: String) {

    }

    override fun onEmptyList(message: String) {
    }

    override fun onDataList(methods: List<Method>, message: String) {
        fragment.formAdapter!!.addAll(methods, NewPlanMethodTagConverter<Any, LayoutImpl<Any>>(this)).autoNotify()
    }
}
