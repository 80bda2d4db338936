/*
 * A plain heading entry whose source is its text, shown through TitleHolder with layout_title.
 */
package com.zenranix.teacher.phone.adapter.delegate

import android.content.Context
import android.support.annotation.StringRes
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.holder.TitleHolder
import com.github.ixretro.adapter.AbsLayoutImpl

class TitleImpl(title :String) : AbsLayoutImpl<String>(title) {
    /**
     * Resolves the string resource once, at construction, and passes the resulting text to the
     * primary constructor.
     */
    constructor(context: Context,  @StringRes titleRes :Int):this(context.getString(titleRes))

    override fun getHolderClass(): Class<TitleHolder> {
        return TitleHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_title
    }
}
