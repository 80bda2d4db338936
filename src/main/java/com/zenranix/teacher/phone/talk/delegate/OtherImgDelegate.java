/*
 * Adapter delegate for an image element on the "other" side: the annotation binds it to the
 * other-image layout and OtherImgHolder, while TIMImgDelegate stores the element and the profile.
 */
package com.zenranix.teacher.phone.talk.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.holder.OtherImgHolder;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMUserProfile;

@DelegateInfo(
        layoutID = R.layout.layout_tim_other_img,
        holderClass = OtherImgHolder.class
)
public class OtherImgDelegate extends TIMImgDelegate<OtherImgHolder> {
    public OtherImgDelegate(TIMImageElem timImageElem, TIMUserProfile profile) {
        super(timImageElem, profile);
    }
}
