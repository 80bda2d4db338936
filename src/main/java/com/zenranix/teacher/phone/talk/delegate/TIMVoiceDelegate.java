package com.zenranix.teacher.phone.talk.delegate;

import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserProfile;

/**
 * Base delegate for sound elements, holding the element as its source plus a profile. The profile
 * is set only through the constructor because there is no setter, and the voice holders read it
 * for the name and the avatar.
 */
public class TIMVoiceDelegate<AVH extends AbsViewHolder> extends AnnotationDelegate<TIMSoundElem, AVH> {

    private TIMUserProfile profile;

    public TIMVoiceDelegate(TIMSoundElem timSoundElem, TIMUserProfile profile) {
        super(timSoundElem);
        this.profile = profile;
    }

    public TIMUserProfile getProfile() {
        return profile;
    }

}
