/*
 * Callback contract for a click on a checkable group item, passing the tapped view and its Group.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View

import com.wellero.base.model.Group

interface CheckableGroupEvent {
    fun onGroupClick(view: View, group: Group)
}
