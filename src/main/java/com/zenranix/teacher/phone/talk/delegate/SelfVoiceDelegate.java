/*
 * Adapter delegate for a sound element on the "self" side: the annotation binds it to the
 * self-voice layout and SelfVoiceHolder, while TIMVoiceDelegate keeps the element and the profile.
 */
package com.zenranix.teacher.phone.talk.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.holder.SelfVoiceHolder;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserProfile;

@DelegateInfo(
        layoutID = R.layout.layout_tim_self_voice,
        holderClass = SelfVoiceHolder.class
)
public class SelfVoiceDelegate extends TIMVoiceDelegate<SelfVoiceHolder> {
    public SelfVoiceDelegate(TIMSoundElem timSoundElem, TIMUserProfile profile) {
        super(timSoundElem, profile);
    }
}
