/*
 * Treats a list of Ebook, together with a BookCat, as one row, shown with layout_bookcase and
 * bound by BookcaseHolder.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.holder.BookcaseHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.BookCat
import com.wellero.base.model.Ebook

class BookcaseImpl(books: List<Ebook>, val cat: BookCat) : AbsLayoutImpl<List<Ebook>>(books) {

    override fun getLayout(): Int = R.layout.layout_bookcase

    override fun getHolderClass(): Class<BookcaseHolder> = BookcaseHolder::class.java

}
