/*
 * Turns each DayWrapper into one ScheduleItemImpl per course, all sharing the day's time, the
 * course-only flag and the fragment's schedule item event. As it goes, it appends to the shared
 * list the period of each course that has teaching material, and the callback's summary reads that
 * list.
 */
package com.zenranix.teacher.phone.fragment

import com.zenranix.teacher.phone.adapter.delegate.ScheduleItemImpl
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.ListConverter
import com.wellero.base.model.DayWrapper
import com.wellero.base.model.Period

class TeachScheFragmentScheduleItemConverter internal constructor(private val callback: TeachScheFragmentCoursesOfDayCallback,
                       private val periodsWithCourse: ArrayList<Period>,
                       private val seeCourseOnly: Boolean) : ListConverter<DayWrapper> {
    override fun convert(data: DayWrapper?, adapter: DataBindingAdapter): Collection<ScheduleItemImpl> {
        val items = ArrayList<ScheduleItemImpl>()
        // data must not be null; the !! throws otherwise.
        for (course in data!!.course) {
            if (course.course_material_id != null) {
                // Two courses with material in the same period add that period twice.
                periodsWithCourse.add(course.class_period_id)
            }
            items.add(ScheduleItemImpl(course, data.time, seeCourseOnly, callback.fragment.scheduleItemEvent))
        }
        return items
    }

}
