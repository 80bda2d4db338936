/*
 * Adapter delegate for a text element on the "other" side: the annotation ties it to the
 * other-text layout and OtherTextHolder, and the sender profile goes up to TIMElemDelegate.
 */
package com.zenranix.teacher.phone.talk.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.holder.OtherTextHolder;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

@DelegateInfo(
        layoutID = R.layout.layout_tim_other_text,
        holderClass = OtherTextHolder.class
)
public class OtherTextDelegate extends TIMTextDelegate<OtherTextHolder> {
    public OtherTextDelegate(TIMTextElem timTextElem, TIMUserProfile sender) {
        super(timTextElem, sender);
    }
}
