/*
 * Wraps each Method as an AccentTagDelegate tag bound to the form event of the callback's
 * fragment.
 */
package com.zenranix.teacher.phone.fragment

import com.zenranix.teacher.phone.adapter.delegate.AccentTagDelegate
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.wellero.base.model.Method

internal class NewPlanMethodTagConverter<Data, Layout: LayoutImpl<Any>>(private val callback: NewPlanMethodsCallback): Converter<Method, AccentTagDelegate> {
    override fun convert(method: Method?, adapter: DataBindingAdapter): AccentTagDelegate {
        // The !! throws a NullPointerException if the adapter passes a null method.
        return AccentTagDelegate(method!!, callback.fragment.formEvent)
    }
}
