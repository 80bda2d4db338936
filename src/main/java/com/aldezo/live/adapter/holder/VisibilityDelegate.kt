/*
 * Wraps one Visibility value with its click handler as a selectable list item, drawn with
 * layout_visibility and bound by VisibilityHolder.
 */
package com.aldezo.live.adapter.holder

import com.github.ixretro.adapter.AbsDataBindingHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Visibility
import com.aldezo.live.R

class VisibilityDelegate(visibility: Visibility, val click: ClickEvent<Visibility>) : AbsLayoutImpl<Visibility>(visibility) {
    override fun isSelectable(): Boolean = true


    override fun getHolderClass(): Class<out AbsDataBindingHolder<*, *>> = VisibilityHolder::class.java

    override fun supportSelect(): Boolean = true

    override fun getLayout(): Int = R.layout.layout_visibility

}
