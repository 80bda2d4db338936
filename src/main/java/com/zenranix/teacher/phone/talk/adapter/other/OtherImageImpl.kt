/*
 * Row model for an image message that uses the other-side layout. The image element, message,
 * sender and event handling come from TIMImgImpl. This class only picks the layout and its holder.
 */
package com.zenranix.teacher.phone.talk.adapter.other

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.talk.adapter.TIMImgImpl
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMUserProfile

class OtherImageImpl(ele: TIMImageElem, index: Int, msg: TIMMessage, sender: TIMUserProfile, event: EventImpl<TIMImgImpl>)
    : TIMImgImpl(ele, index, msg, sender, event) {
    /**
     * Must stay paired with OtherImageHolder, whose LayoutTimOtherImgBinding is generated from
     * this layout.
     */
    override fun getLayout(): Int = R.layout.layout_tim_other_img

    override fun getHolderClass(): Class<OtherImageHolder> = OtherImageHolder::class.java
}
