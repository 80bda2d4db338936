/*
 * Adapter delegate for a text element on the "self" side: the annotation ties it to the self-text
 * layout and SelfTextHolder, and the sender profile goes up to TIMElemDelegate.
 */
package com.zenranix.teacher.phone.talk.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.holder.SelfTextHolder;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

@DelegateInfo(
        layoutID = R.layout.layout_tim_self_text,
        holderClass = SelfTextHolder.class
)
public class SelfTextDelegate extends TIMTextDelegate<SelfTextHolder> {
    public SelfTextDelegate(TIMTextElem timTextElem, TIMUserProfile sender) {
        super(timTextElem, sender);
    }
}
