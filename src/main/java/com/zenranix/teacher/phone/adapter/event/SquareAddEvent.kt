/*
 * Callback for a tap on an add control; it receives only the clicked view.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View

interface SquareAddEvent {

    fun onAddClick(view: View)

}
