package com.zenranix.teacher.phone.talk.delegate;

import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMUserProfile;

/**
 * Base delegate for image elements, holding the element as its source plus a profile that the
 * image holders read for the name and the avatar. It extends AnnotationDelegate directly, not
 * TIMElemDelegate, so it keeps the profile in its own field.
 */
public class TIMImgDelegate<AVH extends AbsViewHolder> extends AnnotationDelegate<TIMImageElem, AVH> {

    private TIMUserProfile profile;

    public TIMImgDelegate(TIMImageElem timImageElem, TIMUserProfile profile) {
        super(timImageElem);
        this.profile = profile;
    }

    public TIMUserProfile getProfile() {
        return profile;
    }

    public void setProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

}
