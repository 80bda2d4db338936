/*
 * Shows one model Class with layout_clz_impl and ClzHolder, holding a click event, and is marked
 * selectable at construction. getHolderClass spells out java.lang.Class because the imported model
 * Class shadows that name.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.zenranix.teacher.phone.adapter.holder.ClzHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Class

class ClzDelegate(aClass: Class, val event: ClickEventImpl<Class>) : AbsLayoutImpl<Class>(aClass) {

    init {
        setSelectable(true)
    }

    override fun getLayout(): Int = R.layout.layout_clz_impl

    override fun supportSelect(): Boolean = true

    override fun getHolderClass(): java.lang.Class<ClzHolder> = ClzHolder::class.java

}
