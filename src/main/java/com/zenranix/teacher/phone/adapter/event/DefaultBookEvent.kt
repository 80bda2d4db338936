/*
 * Opens the book's info screen through Router on click, while long clicks are left unconsumed by
 * returning false.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View
import com.wellero.base.Router
import com.wellero.base.model.Ebook

class DefaultBookEvent : EventImpl<Ebook> {
    override fun onClick(view: View, t: Ebook) {
        Router.bookInfo(view.context, t)
    }

    override fun onLongClick(view: View, t: Ebook): Boolean {
        return false
    }
}
