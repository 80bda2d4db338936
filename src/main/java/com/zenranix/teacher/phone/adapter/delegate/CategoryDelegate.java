/*
 * Checkable adapter row for one Filter. Instead of a class-level @DelegateInfo, it names its
 * layout and holder through public fields marked with the library's @LayoutID and @HolderClass
 * annotations.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.CategoryHolder;
import com.github.ixretro.adapter.annotation.HolderClass;
import com.github.ixretro.adapter.annotation.LayoutID;
import com.github.ixretro.adapter.extension.CheckableDelegate;
import com.wellero.base.model.Filter;

public class CategoryDelegate extends CheckableDelegate<Filter,CategoryHolder> {

    /**
     * This is the same filter layout that MethodDelegate uses, so both rows share one view and
     * differ only in the holder that binds it.
     */
    @LayoutID
    public int layoutId = R.layout.layout_metis_filter;

    @HolderClass
    public Class<CategoryHolder> holderClass = CategoryHolder.class;

    public CategoryDelegate(Filter filter) {
        super(filter);
    }

}
