/*
 * Shows an ImageWrapper through ImageBindingHolder and layout_image_binding, with a nullable event
 * typed on the wrapper. It also reports support for selection.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.holder.ImageBindingHolder
import com.zenranix.teacher.phone.model.ImageWrapper
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.MaterialImage

class ImageBindingImpl(image: ImageWrapper, var event: EventImpl<ImageWrapper>?) : AbsLayoutImpl<ImageWrapper>(image) {

    /**
     * Accepts a raw MaterialImage and wraps it in a new ImageWrapper. The event therefore always
     * receives the wrapper, never the MaterialImage itself.
     */
    constructor(mi: MaterialImage, event: EventImpl<ImageWrapper>?):this(ImageWrapper(mi), event)

    override fun getHolderClass(): Class<ImageBindingHolder> {
        return ImageBindingHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_image_binding
    }

    /**
     * Only this override is set here; unlike some sibling delegates, isSelectable is left at the
     * base class's value.
     */
    override fun supportSelect(): Boolean {
        return true
    }
}
