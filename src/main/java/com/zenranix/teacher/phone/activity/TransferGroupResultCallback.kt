/*
 * Receives the result of the member-picking screen used for group transfer. Only an OK result
 * passes the chosen member's id extra on to presenter.transferTo; any other result does nothing.
 */
package com.zenranix.teacher.phone.activity

import android.app.Activity
import android.content.Intent
import com.github.ixretro.safr.Callback

class TransferGroupResultCallback(private val presenter: ChatInfoActivity.GroupPresenter) : Callback {
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val id = data!!.getStringExtra("id")
            presenter.transferTo(id)
        }
    }
}
