/*
 * Shows one Homework through HomeworkHolder and layout_homework_impl. The entry holds an optional
 * event and an optional placeholder file.
 */
package com.zenranix.teacher.phone.adapter.delegate

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.holder.HomeworkHolder
import com.github.ixretro.adapter.AbsLayoutImpl
import com.wellero.base.model.Homework
import java.io.File

/**
 * Both the homework and the event may be null, and the event defaults to null when omitted.
 */
class HomeworkImpl(work :Homework?, var event: EventImpl<Homework>? = null) : AbsLayoutImpl<Homework>(work) {

    /**
     * Stays null until set. As a var, it can be assigned after construction.
     */
    var placeHolder :File? = null

    override fun getHolderClass(): Class<HomeworkHolder> {
        return HomeworkHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_homework_impl
    }
}
