/*
 * Shows a MetisCourse through MetisCourseHolder and layout_metis_course_impl. If no event is
 * supplied, it falls back to a default handler.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.DefaultMetisCourseEvent
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.holder.MetisCourseHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.MetisCourse

/**
 * Kotlin evaluates the default on each call, so every instance built without an event gets its own
 * new DefaultMetisCourseEvent.
 */
class MetisCourseImpl(course: MetisCourse, val event: EventImpl<MetisCourse> = DefaultMetisCourseEvent())
    : AbsLayoutImpl<MetisCourse>(course) {

    override fun getHolderClass(): Class<MetisCourseHolder> {
        return MetisCourseHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_metis_course_impl
    }
}
