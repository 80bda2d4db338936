/*
 * Turns one data object into the rows it stands for. A null object gives an empty list, and
 * otherwise the subclass fills a fresh list.
 */
package com.github.ixretro.adapter

abstract class AbsListConverter<D> : ListConverter<D> {

    override fun convert(data: D?, adapter: DataBindingAdapter): Collection<LayoutImpl<*>> {
        val list = ArrayList<LayoutImpl<*>>()
        if (data != null) {
            fillDataList(data, adapter, list)
        }
        return list
    }

    abstract fun fillDataList(data: D, adapter: DataBindingAdapter, list: ArrayList<LayoutImpl<*>>)
}
