/*
 * Wraps a Chapter as a checkable list item shown by PlayChapterHolder with layout_play_chapter,
 * passing view events to the given listener, and defines equality by the wrapped chapter.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.PlayChapterHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.github.ixretro.adapter.extension.CheckableDelegate;
import com.wellero.base.model.Chapter;

@DelegateInfo(holderClass = PlayChapterHolder.class, layoutID = R.layout.layout_play_chapter)
public class PlayChapterDelegate extends CheckableDelegate<Chapter, PlayChapterHolder> {
    public PlayChapterDelegate(Chapter source, OnViewEventListener<Chapter, PlayChapterHolder> eventListener) {
        super(source, eventListener);
    }

    @Override
    public boolean equals(Object obj) {
        // Two delegates are equal when their chapters are equal, so separately built delegates
        // around equal chapters compare equal; any other object, null included, yields false.
        if (obj instanceof PlayChapterDelegate) {
            return getSource().equals(((PlayChapterDelegate) obj).getSource());
        }
        return false;
    }
}
