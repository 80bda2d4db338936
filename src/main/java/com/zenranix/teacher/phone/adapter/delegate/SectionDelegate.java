/*
 * Wraps a MaterialVideo as a list item shown through SectionHolder and layout_section, declared by
 * @DelegateInfo; the constructor only hands the video and event listener to AnnotationDelegate.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.SectionHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.MaterialVideo;

@DelegateInfo(holderClass = SectionHolder.class, layoutID = R.layout.layout_section)
public class SectionDelegate extends AnnotationDelegate<MaterialVideo, SectionHolder> {

    public SectionDelegate(MaterialVideo source, OnViewEventListener<MaterialVideo, SectionHolder> eventListener) {
        super(source, eventListener);
    }

}
