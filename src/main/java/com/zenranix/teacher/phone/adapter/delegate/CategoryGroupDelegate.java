/*
 * Adapter row for one FilterGroup, bound through CategoryGroupHolder and the category-group
 * layout. The listener is required, and its events are typed to the group and its holder, so
 * callers can tell which group fired.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.CategoryGroupHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.FilterGroup;

@DelegateInfo(holderClass = CategoryGroupHolder.class,layoutID = R.layout.layout_category_group)
public class CategoryGroupDelegate extends AnnotationDelegate<FilterGroup,CategoryGroupHolder> {

    public CategoryGroupDelegate(FilterGroup source,OnViewEventListener<FilterGroup,CategoryGroupHolder> listener) {
        super(source,listener);
    }

}
