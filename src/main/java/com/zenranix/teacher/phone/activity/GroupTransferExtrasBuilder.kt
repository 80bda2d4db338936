/*
 * Supplies the extras for launching the transfer screen. It puts the activity's mId under the key
 * groupId, reading it when the extras are built.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle
import com.github.ixretro.safr.ExtraBuilder

class GroupTransferExtrasBuilder(private val presenter: ChatInfoActivity.GroupPresenter) : ExtraBuilder {
    override fun onExtras(bundle: Bundle) {
        bundle.putString("groupId", presenter.activity.mId)
    }
}
