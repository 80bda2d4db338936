/*
 * A footer entry whose source is its title text, shown through PlusFooterHolder with
 * layout_footer_plus. It has an optional callback that receives a String.
 */
package com.zenranix.teacher.phone.adapter.delegate

import android.content.Context
import android.support.annotation.StringRes
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.holder.PlusFooterHolder
import com.github.ixretro.adapter.AbsLayoutImpl

/**
 * The event may be null, so any code that calls it has to allow for that.
 */
class PlusFooterImpl(title: String, val event :EventImpl<String>?)
    : AbsLayoutImpl<String>(title) {

    /**
     * The resource is turned into text once, here. Later configuration changes will not update an
     * already built footer.
     */
    constructor(context: Context, @StringRes titleRes :Int, event :EventImpl<String>?) :
            this(context.getString(titleRes), event)

    override fun getHolderClass(): Class<PlusFooterHolder> {
        return PlusFooterHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_footer_plus
    }
}
