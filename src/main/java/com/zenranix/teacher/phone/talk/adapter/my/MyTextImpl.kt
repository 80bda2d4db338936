/*
 * Reuses TIMTextImpl unchanged for the current user's own text messages. It only selects
 * MyTextHolder and the self text layout, so the element, index, message and sender are handled
 * entirely by the base class.
 */
package com.zenranix.teacher.phone.talk.adapter.my

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.talk.adapter.TIMTextImpl
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserProfile

class MyTextImpl(elem: TIMTextElem, index: Int, msg: TIMMessage, sender: TIMUserProfile) : TIMTextImpl(elem, index, msg, sender) {

    override fun getHolderClass(): Class<MyTextHolder> {
        return MyTextHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_tim_self_text
    }

}
