/*
 * Adapter row that shows the tail layout for a BookCat through CatTailHolder. It takes the same
 * BookCat type as BookCatDelegate but maps it to a different layout and holder.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.CatTailHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.BookCat;

@DelegateInfo(holderClass = CatTailHolder.class,layoutID = R.layout.layout_book_cat_tail)
public class CatTailDelegate extends AnnotationDelegate<BookCat,CatTailHolder> {
    public CatTailDelegate(BookCat bookCat) {
        super(bookCat);
    }
}
