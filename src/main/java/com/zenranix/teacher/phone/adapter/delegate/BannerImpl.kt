/*
 * Wraps a whole list of Banner as a single list item, laid out by layout_banner_impl and bound by
 * BannerHolder.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.holder.BannerHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Banner

class BannerImpl(banners: List<Banner>) : AbsLayoutImpl<List<Banner>>(banners) {

    override fun getLayout(): Int = R.layout.layout_banner_impl

    override fun getHolderClass(): Class<BannerHolder> = BannerHolder::class.java

}
