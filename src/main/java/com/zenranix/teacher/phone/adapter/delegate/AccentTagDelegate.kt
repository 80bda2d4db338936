/*
 * Binds a Taggable to layout_accent_tag through AccentTagHolder and keeps its TagEvent. The item
 * is marked selectable at construction and reports select support to the AbsLayoutImpl base.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.TagEvent
import com.zenranix.teacher.phone.adapter.holder.AccentTagHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Taggable

class AccentTagDelegate(tag: Taggable, val event: TagEvent<*>) : AbsLayoutImpl<Taggable>(tag) {

    init {
        setSelectable(true)
    }

    override fun getLayout(): Int = R.layout.layout_accent_tag

    override fun supportSelect(): Boolean = true

    override fun getHolderClass(): Class<AccentTagHolder> = AccentTagHolder::class.java
}
