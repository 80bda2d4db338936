/*
 * Lists media groups of the image type, using LessonMediaGroupFragment.
 */
package com.zenranix.teacher.phone.fragment.lesson

import com.wellero.base.model.Group

class LessonImageGroupFragment : LessonMediaGroupFragment() {
    override fun getGroupType(): Int {
        return Group.TYPE_IMAGE
    }
}
