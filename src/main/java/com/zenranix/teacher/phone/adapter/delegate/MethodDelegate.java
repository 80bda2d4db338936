/*
 * Checkable adapter row for one Method. It uses the same filter layout as CategoryDelegate but
 * binds it with MethodHolder.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.MethodHolder;
import com.github.ixretro.adapter.annotation.HolderClass;
import com.github.ixretro.adapter.annotation.LayoutID;
import com.github.ixretro.adapter.extension.CheckableDelegate;
import com.wellero.base.model.Method;

public class MethodDelegate extends CheckableDelegate<Method,MethodHolder> {

    @LayoutID
    public int layoutId = R.layout.layout_metis_filter;

    @HolderClass
    public Class<MethodHolder> holderClass = MethodHolder.class;

    public MethodDelegate(Method method) {
        super(method);
    }

}
