package com.zenranix.teacher.phone.fragment

import com.zenranix.teacher.phone.adapter.delegate.AccentTagDelegate
import com.zenranix.teacher.phone.adapter.event.TagEvent
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.wellero.base.model.Method
import com.wellero.base.model.Taggable

internal class NewPlanMethodTagConverter<Data, Layout: LayoutImpl<Any>>(private val callback: NewPlanMethodsCallback): Converter<Method, AccentTagDelegate> {
    override fun convert(method: Method?, adapter: DataBindingAdapter): AccentTagDelegate {
        return AccentTagDelegate(method!! as Taggable, callback.fragment.formEvent as TagEvent)
    }
}
