/*
 * Wraps one Live.Type with its click handler as a selectable list item, and pairs the
 * layout_live_category layout with CategoryHolder, which binds it.
 */
package com.aldezo.live.adapter.holder

import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Live
import com.aldezo.live.R

class CategoryDelegate(type: Live.Type, val clickEvent: ClickEvent<Live.Type>) : AbsLayoutImpl<Live.Type>(type) {
    override fun isSelectable(): Boolean = true

    override fun supportSelect(): Boolean = true

    override fun getLayout(): Int = R.layout.layout_live_category

    override fun getHolderClass(): Class<CategoryHolder> = CategoryHolder::class.java

}
