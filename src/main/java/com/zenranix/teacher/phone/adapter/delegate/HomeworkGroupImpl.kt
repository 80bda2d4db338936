/*
 * Shows a homework group through HomeworkGroupHolder and layout_homework_group_impl. The source is
 * not the model itself but a mutable HomeworkGroupInfo built from it, so the displayed count can
 * change without touching the HomeworkGroup.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.holder.HomeworkGroupHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.HomeworkGroup

class HomeworkGroupImpl(group: HomeworkGroupInfo) : AbsLayoutImpl<HomeworkGroupImpl.HomeworkGroupInfo>(group) {

    /**
     * A detached copy of the group's id, name and count. Changes made here stay out of the
     * HomeworkGroup it came from.
     */
    class HomeworkGroupInfo(var user_id :Int, var name :String, var count :Int) {

        /**
         * The count is taken once from group.count(), so later changes to the group do not reach
         * this copy.
         */
        constructor(group: HomeworkGroup):this(group.user_id, group.name, group.count())

        /**
         * Adds countAdd to the current count, and a negative value lowers it. For example, a count
         * of 3 with countPlus(2) becomes 5, and countPlus(-1) then gives 4.
         */
        fun countPlus(countAdd :Int) {
            count += countAdd
        }
        fun count() : Int = count
    }

    /**
     * Lets callers pass a HomeworkGroup directly; it is wrapped in a fresh HomeworkGroupInfo
     * before reaching the base class.
     */
    constructor(group :HomeworkGroup) : this(HomeworkGroupInfo(group))

    override fun getHolderClass(): Class<HomeworkGroupHolder> {
        return HomeworkGroupHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_homework_group_impl
    }
}
