/*
 * Presents one Ebook with layout_book_impl and BookImplHolder.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.DefaultBookEvent
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.holder.BookImplHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Ebook

class BookImpl(book: Ebook, private val event: EventImpl<Ebook>? = null) :
    AbsLayoutImpl<Ebook>(book) {

    override fun getLayout(): Int = R.layout.layout_book_impl

    override fun getHolderClass(): Class<BookImplHolder> = BookImplHolder::class.java

    /**
     * Never returns null: without a supplied EventImpl, it builds a new DefaultBookEvent on each
     * call, so repeated calls need not return the same instance.
     */
    fun event(): EventImpl<Ebook> = event ?: DefaultBookEvent()
}
