/*
 * Wraps one Filter as a grid cell drawn by SquareCategoryHolder with layout_category_item; it
 * takes no event listener, and CategoryGroupHolder builds one per filter of a group.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.SquareCategoryHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.Filter;

@DelegateInfo(holderClass = SquareCategoryHolder.class, layoutID = R.layout.layout_category_item)
public class SquareCategoryDelegate extends AnnotationDelegate<Filter, SquareCategoryHolder> {
    public SquareCategoryDelegate(Filter source) {
        super(source);
    }
}
