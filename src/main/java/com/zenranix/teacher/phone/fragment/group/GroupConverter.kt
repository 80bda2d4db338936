/*
 * Wraps each fetched Group in a CheckableGroupImpl row that carries the fragment's shared event,
 * so all rows report clicks to one selection.
 */
package com.zenranix.teacher.phone.fragment.group

import com.zenranix.teacher.phone.adapter.delegate.CheckableGroupImpl
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.model.Group

class GroupConverter(private val outer : GroupListCallback) : Converter<Group, CheckableGroupImpl> {
    override fun convert(src: Group?, adapter: DataBindingAdapter): CheckableGroupImpl {
        // A null source group throws here.
        return CheckableGroupImpl(src!!, outer.fragment.event)
    }

}
