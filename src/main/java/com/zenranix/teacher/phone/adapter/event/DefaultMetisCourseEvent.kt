/*
 * Starts playback of a Metis course through Router on click and reports every long click as
 * handled without acting on it.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View
import com.wellero.base.Router
import com.wellero.base.model.MetisCourse

class DefaultMetisCourseEvent : EventImpl<MetisCourse> {
    override fun onClick(view: View, t: MetisCourse) {
        Router.playMetisCourse(view.context, t)
    }

    override fun onLongClick(view: View, t: MetisCourse): Boolean {
        return true
    }
}
