/*
 * Callback for a change in a filter's selection, reporting its level, whether multiple choice
 * applies and the group's position in the adapter.
 */
package com.zenranix.teacher.phone.adapter.event

import com.wellero.base.model.Filter

interface FilterGroupEvent {
    fun onSelectChanged(filter: Filter, selected: Boolean, level: Int, multipleChoose: Boolean, groupPositionInAdapter: Int)
}
