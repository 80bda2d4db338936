/*
 * Adapter row for a Long source, shown through MonthHolder and the month layout. Unlike
 * DateDelegate, it derives nothing from the value and is not checkable.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.MonthHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;

@DelegateInfo(holderClass = MonthHolder.class, layoutID = R.layout.layout_month)
public class MonthDelegate extends AnnotationDelegate<Long,MonthHolder> {
    public MonthDelegate(Long source) {
        super(source);
    }
}
