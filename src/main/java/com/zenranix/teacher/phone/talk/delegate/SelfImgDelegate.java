/*
 * Adapter delegate for an image element on the "self" side: the annotation binds it to the
 * self-image layout and SelfImgHolder, while TIMImgDelegate stores the element and the profile.
 */
package com.zenranix.teacher.phone.talk.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.holder.SelfImgHolder;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMUserProfile;

@DelegateInfo(
        layoutID = R.layout.layout_tim_self_img,
        holderClass = SelfImgHolder.class
)
public class SelfImgDelegate extends TIMImgDelegate<SelfImgHolder> {
    public SelfImgDelegate(TIMImageElem timImageElem, TIMUserProfile profile) {
        super(timImageElem, profile);
    }
}
