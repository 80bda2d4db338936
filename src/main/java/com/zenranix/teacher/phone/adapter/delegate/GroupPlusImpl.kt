/*
 * Builds an "add" entry whose source is its title text, shown through GroupPlusHolder with
 * layout_group_plus. Its click callback receives that String.
 */
package com.zenranix.teacher.phone.adapter.delegate

import android.content.Context
import android.support.annotation.StringRes
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.zenranix.teacher.phone.adapter.holder.GroupPlusHolder
import com.github.ixretro.adapter.AbsLayoutImpl

class GroupPlusImpl(title: String, val event: ClickEventImpl<String>) : AbsLayoutImpl<String>(title) {
    /**
     * Resolves the string resource once, at construction. The default resource,
     * title_menu_edit_bar_add, comes before the required event parameter. So a caller who wants
     * the default must pass event by name, as in GroupPlusImpl(ctx, event = e).
     */
    constructor(context: Context, @StringRes title :Int = R.string.title_menu_edit_bar_add,
                event: ClickEventImpl<String>):this(context.getString(title), event)

    override fun getHolderClass(): Class<GroupPlusHolder> {
        return GroupPlusHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_group_plus
    }
}
