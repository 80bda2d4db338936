/*
 * Wraps a FilterGroup as one list entry for the ixretro adapter, naming FilterGroupHolder as its
 * view holder and layout_filter_group as its layout. It also carries a FilterGroupEvent alongside
 * the data.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.FilterGroupEvent
import com.zenranix.teacher.phone.adapter.holder.FilterGroupHolder
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.FilterGroup

/**
 * The group goes to the base class as its source. The tagEvent is exposed as a public property so
 * other code holding this delegate can reach the callback.
 */
class FilterGroupImpl(filterGroup :FilterGroup, val tagEvent: FilterGroupEvent) : AbsLayoutImpl<FilterGroup>(filterGroup){
    override fun getHolderClass(): Class<out AbsDataBindingHolder<*, *>> {
        return FilterGroupHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_filter_group
    }
}
