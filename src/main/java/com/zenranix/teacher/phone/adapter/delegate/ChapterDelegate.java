/*
 * Checkable adapter row for one Chapter, bound through ChapterRowHolder and the chapter layout.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.ChapterRowHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.github.ixretro.adapter.extension.CheckableDelegate;
import com.wellero.base.model.Chapter;

@DelegateInfo(holderClass = ChapterRowHolder.class, layoutID = R.layout.layout_chapter)
public class ChapterDelegate extends CheckableDelegate<Chapter,ChapterRowHolder> {

    /**
     * Leaves the view-event listener unset. Use the second constructor when the row's events must
     * reach a caller.
     */
    public ChapterDelegate(Chapter source) {
        super(source);
    }

    public ChapterDelegate(Chapter source, OnViewEventListener<Chapter, ChapterRowHolder> onViewEventListener) {
        super(source, onViewEventListener);
    }
}
