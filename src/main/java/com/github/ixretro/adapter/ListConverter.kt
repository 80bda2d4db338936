package com.github.ixretro.adapter

/**
 * Turns one data item into any number of rows.
 */
interface ListConverter<D> {
    fun convert(data: D?, adapter: DataBindingAdapter): Collection<LayoutImpl<*>>
}
