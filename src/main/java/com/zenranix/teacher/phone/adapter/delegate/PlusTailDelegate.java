/*
 * Wraps an Integer as a list item shown by PlusTailHolder with layout_plus_tail, declared through
 * @DelegateInfo, and hands the event listener to AnnotationDelegate so the holder can report view
 * events.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.PlusTailHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;

@DelegateInfo(holderClass = PlusTailHolder.class, layoutID = R.layout.layout_plus_tail)
public class PlusTailDelegate extends AnnotationDelegate<Integer, PlusTailHolder> {
    public PlusTailDelegate(Integer source, OnViewEventListener<Integer, PlusTailHolder> eventListener) {
        super(source, eventListener);
    }
}
