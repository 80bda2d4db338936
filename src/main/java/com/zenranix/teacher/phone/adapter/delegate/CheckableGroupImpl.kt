/*
 * Shows one Group with layout_group_checkable and CheckableGroupHolder, holding a
 * CheckableGroupEvent. The init block calls setSelectable(true) and supportSelect returns true, so
 * the item counts as selectable from creation.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.CheckableGroupEvent
import com.zenranix.teacher.phone.adapter.holder.CheckableGroupHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Group

class CheckableGroupImpl(group: Group, val event: CheckableGroupEvent) : AbsLayoutImpl<Group>(group) {

    init {
        setSelectable(true)
    }

    override fun getLayout(): Int = R.layout.layout_group_checkable

    override fun supportSelect(): Boolean = true

    override fun getHolderClass(): Class<CheckableGroupHolder> = CheckableGroupHolder::class.java

}
