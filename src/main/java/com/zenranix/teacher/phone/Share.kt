/*
 * Shows a dialog with the title and description; the share button sends the url as plain text
 * through the system chooser, with the title as the subject.
 */
package com.zenranix.teacher.phone

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.support.v7.app.AlertDialog

object Share {

    @JvmStatic
    fun showDialog(context: Context, title: String?, desc: String?, imageUrl: String?, url: String?): Dialog {
        // The builder shows the dialog before returning it, so the caller gets a dialog that is
        // already on screen and can dismiss it.
        return AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(desc)
                .setPositiveButton(R.string.label_share) { _, _ ->
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_SUBJECT, title)
                            .putExtra(Intent.EXTRA_TEXT, url)
                    // createChooser makes the system ask which app to use every time instead of
                    // using a saved default.
                    context.startActivity(Intent.createChooser(send, context.getString(R.string.label_share)))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }
}
