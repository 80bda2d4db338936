/*
 * Click listener that GroupChooseFragment attaches to its neutral button when a create call is
 * set.
 */
package com.zenranix.teacher.phone.fragment.group

import android.content.DialogInterface

class NewFolderClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
