/*
 * Adapter row for a single HomeworkGroup, bound through HomeworkGroupHolder and the homework-group
 * layout. Unlike the collection delegate, it takes no listener, title or pool.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.HomeworkGroupHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.HomeworkGroup;

@DelegateInfo(holderClass = HomeworkGroupHolder.class,layoutID = R.layout.layout_homework_group)
public class HomeworkGroupDelegate extends AnnotationDelegate<HomeworkGroup,HomeworkGroupHolder> {
    public HomeworkGroupDelegate(HomeworkGroup source) {
        super(source);
    }
}
