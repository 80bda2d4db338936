/*
 * Wraps each Filter as an AccentTagDelegate tag bound to the category event of the callback's
 * fragment.
 */
package com.zenranix.teacher.phone.fragment

import com.zenranix.teacher.phone.adapter.delegate.AccentTagDelegate
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.wellero.base.model.Filter
import com.wellero.base.model.Taggable

internal class NewPlanGroupTagConverter<Data, Layout: LayoutImpl<Any>>(private val callback: NewPlanCategoriesCallback): Converter<Filter, AccentTagDelegate> {
    /**
     * The cast throws when the filter is null or not Taggable.
     */
    override fun convert(filter: Filter?, adapter: DataBindingAdapter): AccentTagDelegate = AccentTagDelegate(filter as Taggable, callback.fragment.ctgEvent)
}
