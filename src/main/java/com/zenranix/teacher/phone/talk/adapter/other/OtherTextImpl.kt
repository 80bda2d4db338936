/*
 * Row model for a text message that only picks the other-side text layout and its holder. The
 * element, sender and click events are inherited.
 */
package com.zenranix.teacher.phone.talk.adapter.other

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.talk.adapter.TIMTextImpl
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserProfile

class OtherTextImpl(elem: TIMTextElem, index: Int, msg: TIMMessage, sender: TIMUserProfile)
    : TIMTextImpl(elem, index, msg, sender) {
    /**
     * Must match OtherTextHolder, whose binding class is generated from this layout.
     */
    override fun getLayout(): Int = R.layout.layout_tim_other_text

    override fun getHolderClass(): Class<OtherTextHolder> = OtherTextHolder::class.java
}
