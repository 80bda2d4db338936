/*
 * Models a voice message sent by the current user on top of TIMVoiceImpl and pairs it with
 * MyVoiceHolder and the self voice layout.
 */
package com.zenranix.teacher.phone.talk.adapter.my

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.talk.adapter.TIMVoiceImpl
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMUserProfile

/**
 * soundEvent is typed on MyVoiceImpl, so its handler works with this item type. MyVoiceHolder
 * binds it as the row's event, separately from the profile click handler.
 */
class MyVoiceImpl(voiceEle: TIMSoundElem, index: Int, message: TIMMessage, sender: TIMUserProfile, val soundEvent: EventImpl<MyVoiceImpl>) : TIMVoiceImpl(voiceEle, index, message, sender) {

    override fun getHolderClass(): Class<MyVoiceHolder> {
        return MyVoiceHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_tim_self_voice
    }
}
