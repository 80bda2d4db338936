/*
 * Presents one Banner with layout_book_banner_item and BannerItemHolder, with an optional
 * EventImpl that is null by default. The secondary constructor wraps an Ebook as Banner(book) and
 * requires a non-null event.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.holder.BannerItemHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Banner
import com.wellero.base.model.Ebook

class BannerItemImpl(banner: Banner, val event: EventImpl<Banner>? = null) :
    AbsLayoutImpl<Banner>(banner) {

    constructor(book: Ebook, event: EventImpl<Banner>) : this(Banner(book), event)

    override fun getLayout(): Int = R.layout.layout_book_banner_item

    override fun getHolderClass(): Class<BannerItemHolder> = BannerItemHolder::class.java
}
