/*
 * Shows a Course in a schedule row with a time label, through ScheduleItemHolder and
 * layout_schedule_item. A mutable flag decides whether the row should be shown at all.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.holder.ScheduleItemHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Course

/**
 * The event is typed on this delegate rather than on Course, so a handler receives the whole
 * entry, including time and source.
 */
class ScheduleItemImpl(course: Course, val time: String, private var seeCourseOnly: Boolean, val event :EventImpl<ScheduleItemImpl>)
    : AbsLayoutImpl<Course>(course){

    override fun getHolderClass(): Class<ScheduleItemHolder> {
        return ScheduleItemHolder::class.java
    }

    fun setSeeCourseOnly(only: Boolean) {
        seeCourseOnly = only
    }

    /**
     * Returns true when the filter is off, or when it is on and the course has a
     * course_material_id. For example, with seeCourseOnly true, a course with a null material id
     * gives false.
     */
    fun shouldShow() :Boolean {
        return !seeCourseOnly ||
                (source as Course).course_material_id != null
    }

    override fun getLayout(): Int {
        return R.layout.layout_schedule_item
    }
}
