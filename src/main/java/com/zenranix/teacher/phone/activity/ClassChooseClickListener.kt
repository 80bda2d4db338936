/*
 * Dialog click listener for a class choice; onClick ignores both the dialog and the index.
 */
package com.zenranix.teacher.phone.activity

import android.content.DialogInterface

class ClassChooseClickListener internal constructor() : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {

    }
}
