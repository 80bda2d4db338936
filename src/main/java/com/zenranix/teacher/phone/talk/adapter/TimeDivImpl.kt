/*
 * Wraps a time string as a divider item and ties it to TimeDivHolder and the time divider layout.
 */
package com.zenranix.teacher.phone.talk.adapter

import com.zenranix.teacher.phone.R
import com.github.ixretro.adapter.AbsLayoutImpl

class TimeDivImpl(time: String) : AbsLayoutImpl<String>(time) {

    override fun getHolderClass(): Class<TimeDivHolder> {
        return TimeDivHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_time_div
    }
}
