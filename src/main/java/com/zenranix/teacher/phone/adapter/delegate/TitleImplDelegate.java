/*
 * Wraps a TitleImpl as a list item shown by TitleImplHolder with layout_title_impl, with two
 * constructors so callers can attach a view-event listener or leave it out.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.TitleImplHolder;
import com.zenranix.teacher.phone.impl.TitleImpl;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;

@DelegateInfo(holderClass = TitleImplHolder.class, layoutID = R.layout.layout_title_impl)
public class TitleImplDelegate extends AnnotationDelegate<TitleImpl, TitleImplHolder> {
    public TitleImplDelegate(TitleImpl source) {
        super(source);
    }

    public TitleImplDelegate(TitleImpl source, OnViewEventListener<TitleImpl, TitleImplHolder> eventListener) {
        super(source, eventListener);
    }
}
