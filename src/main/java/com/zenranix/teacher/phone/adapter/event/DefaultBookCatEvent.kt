/*
 * Click handler for book categories that opens the category screen through Router, using the
 * tapped view's context.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View
import com.wellero.base.Router
import com.wellero.base.model.BookCat

class DefaultBookCatEvent : ClickEventImpl<BookCat> {
    override fun onClick(view: View, t: BookCat) {
        Router.bookCat(view.context, t)
    }
}
