/*
 * Shows a Taggable as a selectable tag through TagHolder and layout_tag, with a click callback
 * typed on Taggable.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.zenranix.teacher.phone.adapter.holder.TagHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Taggable

class TagImpl(tag: Taggable, val event: ClickEventImpl<Taggable>) : AbsLayoutImpl<Taggable>(tag) {

    /**
     * Every instance is marked selectable from construction.
     */
    init {
        isSelectable = true
    }

    override fun getHolderClass(): Class<TagHolder> {
        return TagHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_tag
    }

    /**
     * This override, together with isSelectable, makes the tag take part in selection.
     */
    override fun supportSelect(): Boolean {
        return true
    }

}
