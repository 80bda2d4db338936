/*
 * Shows a plan's video groups by fixing the media type to Group.TYPE_VIDEO.
 */
package com.zenranix.teacher.phone.fragment.lesson

import com.wellero.base.model.Group

class LessonVideoGroupFragment : LessonMediaGroupFragment() {
    override fun getGroupType(): Int {
        return Group.TYPE_VIDEO
    }
}
