/*
 * Header item whose Boolean source is the loading flag, pairing the talking-header layout with
 * HeaderHolder for binding.
 */
package com.zenranix.teacher.phone.talk.adapter

import com.zenranix.teacher.phone.R
import com.github.ixretro.adapter.AbsLayoutImpl

class HeaderImpl(isLoading : Boolean) : AbsLayoutImpl<Boolean>(isLoading) {

    override fun getHolderClass(): Class<HeaderHolder> {
        return HeaderHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_talking_header
    }

}
