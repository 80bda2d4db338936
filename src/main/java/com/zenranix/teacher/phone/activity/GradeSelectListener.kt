/*
 * Records the tapped grade's index in the shared IntRef so GradeConfirmListener can read it on
 * confirm.
 */
package com.zenranix.teacher.phone.activity

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

internal class GradeSelectListener(private val selectedIndex: Ref.IntRef) : DialogInterface.OnClickListener {

    @Override
    override fun onClick(di: DialogInterface?, element: Int) {

        selectedIndex.element = element
    }
}
