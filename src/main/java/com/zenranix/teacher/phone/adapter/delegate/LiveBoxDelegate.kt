/*
 * Represents one box of live items keyed by a Live.Type, shown through LiveBoxHolder with
 * layout_live_box. It bundles the list of Live entries and two callbacks.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.LiveEvent
import com.zenranix.teacher.phone.adapter.holder.LiveBoxHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Live
import com.aldezo.live.adapter.holder.ClickEvent

/**
 * The source is just the type. The lives in list, the per-item event and the box-level boxEvent
 * (typed on Live.Type) are public properties kept beside it.
 */
class LiveBoxDelegate(type: Live.Type, val list :List<Live>, val event :LiveEvent,
                      val boxEvent :ClickEvent<Live.Type>) : AbsLayoutImpl<Live.Type>(type) {
    override fun getHolderClass(): Class<LiveBoxHolder> {
        return LiveBoxHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_live_box
    }
}
