package com.zenranix.teacher.phone.fragment.lesson

class LessonImageGroupFragment : LessonMediaGroupFragment() {
    override fun getGroupType(): Int {
        return 10
    }
}
