/*
 * Responds to the add click from the member list by opening TalkFriendSelectActivity for a result
 * with request code 100, and hands the reply to an AddMemberCallback built from this listener.
 */
package com.zenranix.teacher.phone.activity

import android.view.View
import com.zenranix.teacher.phone.adapter.event.SquareAddEvent
import com.github.ixretro.safr.SAFR

class AddMemberClickListener(val presenter: ChatInfoActivity.GroupPresenter) : SquareAddEvent{
    override fun onAddClick(view: View) {
        SAFR.newInstance().byClass(TalkFriendSelectActivity::class.java)
                .startActivityForResult(presenter.activity,
                        100,
                        AddMemberCallback(this))
    }
}
