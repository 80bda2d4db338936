/*
 * Shows a bookcase row: a category header above a nested grid of books that has its own
 * DataBindingAdapter. When the holder is reused for a different BookcaseImpl, it swaps in a fresh
 * adapter. It then fills the empty adapter once from that layout's Ebook list, wrapping each book
 * in a BookImpl with a default event.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.delegate.BookImpl
import com.zenranix.teacher.phone.adapter.delegate.BookcaseImpl
import com.zenranix.teacher.phone.adapter.event.DefaultBookCatEvent
import com.zenranix.teacher.phone.adapter.event.DefaultBookEvent
import com.zenranix.teacher.phone.databinding.LayoutBookcaseBinding
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.model.Ebook

class BookcaseHolder(binding: LayoutBookcaseBinding)
    : AbsDataBindingHolder<BookcaseImpl, LayoutBookcaseBinding>(binding) {

    /**
     * Replaced, not cleared, when the holder switches bookcases, which is why it is a var.
     */
    private var bookAdapter: DataBindingAdapter = DataBindingAdapter(itemView.context)

    /**
     * Bookcase last bound, compared by identity to tell a rebind of the same row from recycling
     * for another one.
     */
    private var boundLayout: BookcaseImpl? = null

    init {
        binding().recyclerView.adapter = bookAdapter
        binding().recyclerView.addItemDecoration(GridSpaceDecoration(itemView.context, R.dimen.margin_4))
    }

    override fun onBindData(context: Context, layout: BookcaseImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().setCat(layout.cat)
        binding().setEvent(DefaultBookCatEvent())
        // Reference comparison: equal data in a different instance still counts as a new bookcase.
        // A new adapter is made only if the old one holds items, because an empty one can be
        // reused as is.
        if (boundLayout !== layout) {
            if (!bookAdapter.isDataEmpty) {
                bookAdapter = DataBindingAdapter(itemView.context)
                binding().recyclerView.adapter = bookAdapter
            }
            boundLayout = layout
        }
        // Fills only an empty adapter, so binding the same bookcase again does not add its books a
        // second time.
        if (bookAdapter.isDataEmpty) {
            bookAdapter.addAll(layout.source, object : Converter<Ebook, BookImpl> {

                override fun convert(data: Ebook?, adapter: DataBindingAdapter): BookImpl {
                    // A null Ebook in the source throws instead of giving a BookImpl.
                    return BookImpl(data ?: throw NullPointerException(), DefaultBookEvent())
                }
            }).autoNotify()
        }
    }

}
