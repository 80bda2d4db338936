/*
 * Row model for a voice message using the other-side layout. Besides what TIMVoiceImpl holds, it
 * carries a sound event typed to this class, which OtherVoiceHolder binds.
 */
package com.zenranix.teacher.phone.talk.adapter.other

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.talk.adapter.TIMVoiceImpl
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMUserProfile

/**
 * soundEvent is a public val so the holder can read it during binding.
 */
class OtherVoiceImpl(soundEle: TIMSoundElem, index: Int, msg: TIMMessage, sender: TIMUserProfile, val soundEvent: EventImpl<OtherVoiceImpl>)
    : TIMVoiceImpl(soundEle, index, msg, sender) {
    override fun getLayout(): Int = R.layout.layout_tim_other_voice

    override fun getHolderClass(): Class<OtherVoiceHolder> = OtherVoiceHolder::class.java
}
