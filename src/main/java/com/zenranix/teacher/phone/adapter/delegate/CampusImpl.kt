/*
 * Shows one Campus through layout_campus_impl and CampusHolder, with no event and no selection
 * support declared here.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.holder.CampusHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Campus

class CampusImpl(campus: Campus) : AbsLayoutImpl<Campus>(campus) {

    override fun getLayout(): Int = R.layout.layout_campus_impl

    override fun getHolderClass(): Class<CampusHolder> = CampusHolder::class.java

}
