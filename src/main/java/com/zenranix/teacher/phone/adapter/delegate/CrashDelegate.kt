/*
 * Shows one Crash record through layout_crash and CrashHolder; no event, selection support or
 * other setup is added here.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.holder.CrashHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Crash

class CrashDelegate(crash: Crash) : AbsLayoutImpl<Crash>(crash) {
    override fun getLayout(): Int = R.layout.layout_crash

    override fun getHolderClass(): Class<CrashHolder> = CrashHolder::class.java
}
