/*
 * Receives a FilterGroup from the API and appends its items to the fragment's category adapter,
 * each turned into rows by NewPlanGroupTagConverter, then notifies it. Errors are ignored.
 */
package com.zenranix.teacher.phone.fragment

import com.github.ixretro.adapter.LayoutImpl
import com.wellero.base.impl.ApiCallback
import com.wellero.base.model.FilterGroup

class NewPlanCategoriesCallback internal constructor(internal val fragment: NewPlanFragment): ApiCallback<FilterGroup>() {
    override fun onResult(group: FilterGroup, message: String) {
        fragment.ctgAdapter!!.addAll(group.items, NewPlanGroupTagConverter<Any, LayoutImpl<Any>>(this)).autoNotify()
    }

    override fun onError(errorCode: Int, errorMsg: String) {

    }

}
