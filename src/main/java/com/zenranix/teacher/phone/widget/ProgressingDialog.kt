/*
 * A dialog holding only a spinning ProgressBar; show builds, configures and opens it, then returns
 * it so the caller can dismiss it.
 */
package com.zenranix.teacher.phone.widget

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

class ProgressingDialog(context: Context) : Dialog(context) {

    companion object {
        fun show(context: Context, cancelable: Boolean): ProgressingDialog {
            val dialog = ProgressingDialog(context)
            dialog.setCancelable(cancelable)
            // The bare ProgressBar is the whole content, so there is no text or button.
            dialog.setContentView(ProgressBar(context))
            dialog.show()
            return dialog
        }
    }
}
