/*
 * Stores the tapped province's position in the shared IntRef that ProvinceConfirmListener reads on
 * confirm.
 */
package com.zenranix.teacher.phone.activity

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

internal class ProvinceSelectListener(private val selectedIndex: Ref.IntRef) : DialogInterface.OnClickListener {

    @Override
    override fun onClick(di: DialogInterface?, element: Int) {

        selectedIndex.element = element
    }
}
