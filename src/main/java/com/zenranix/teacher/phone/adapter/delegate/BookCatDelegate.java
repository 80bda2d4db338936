/*
 * Wraps one BookCat as an adapter row, bound through BookCatHolder and the book-category layout.
 * It also carries a RecycledViewPool that the holder can fetch through getPool.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import android.support.v7.widget.RecyclerView;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.BookCatHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.BookCat;

@DelegateInfo(holderClass = BookCatHolder.class,layoutID = R.layout.layout_book_cat)
public class BookCatDelegate extends AnnotationDelegate<BookCat,BookCatHolder> {

    /**
     * Kept by reference and returned as is by getPool. When several delegates are given the same
     * pool, their nested lists can reuse views from it.
     */
    private RecyclerView.RecycledViewPool mPool;

    public BookCatDelegate(BookCat bookCat, RecyclerView.RecycledViewPool pool) {
        super(bookCat);
        mPool = pool;
    }

    public RecyclerView.RecycledViewPool getPool () {
        return mPool;
    }

}
