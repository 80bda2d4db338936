package com.zenranix.teacher.phone.fragment.lesson

class LessonVideoGroupFragment : LessonMediaGroupFragment() {
    override fun getGroupType(): Int {
        return 20
    }
}
