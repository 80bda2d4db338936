/*
 * Adapter delegate for a sound element on the "other" side: the annotation ties it to the
 * other-voice layout and OtherVoiceHolder, while TIMVoiceDelegate keeps the element and the
 * profile.
 */
package com.zenranix.teacher.phone.talk.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.holder.OtherVoiceHolder;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserProfile;

@DelegateInfo(
        layoutID = R.layout.layout_tim_other_voice,
        holderClass = OtherVoiceHolder.class
)
public class OtherVoiceDelegate extends TIMVoiceDelegate<OtherVoiceHolder> {
    public OtherVoiceDelegate(TIMSoundElem timSoundElem, TIMUserProfile profile) {
        super(timSoundElem, profile);
    }
}
