/*
 * Shows one Chapter with layout_chapter_impl and ChapterHolder, carrying a required click event
 * and an optional overflow event that defaults to null. It reports select support but does not
 * call setSelectable at construction.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.zenranix.teacher.phone.adapter.holder.ChapterHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Chapter

class ChapterImpl(
    chapter: Chapter,
    val event: ClickEventImpl<Chapter>,
    val overflowEvent: ClickEventImpl<Chapter>? = null
) : AbsLayoutImpl<Chapter>(chapter) {

    override fun getLayout(): Int = R.layout.layout_chapter_impl

    override fun supportSelect(): Boolean = true

    override fun getHolderClass(): Class<ChapterHolder> = ChapterHolder::class.java
}
