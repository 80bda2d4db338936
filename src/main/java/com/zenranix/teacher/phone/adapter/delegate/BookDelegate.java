/*
 * Adapter row for one Ebook. The annotation alone supplies BookHolder and the book layout, so the
 * class only forwards the source to AnnotationDelegate, with no view-event listener.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.BookHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.Ebook;

@DelegateInfo(holderClass = BookHolder.class,layoutID = R.layout.layout_book)
public class BookDelegate extends AnnotationDelegate<Ebook,BookHolder> {
    public BookDelegate(Ebook ebook) {
        super(ebook);
    }
}
