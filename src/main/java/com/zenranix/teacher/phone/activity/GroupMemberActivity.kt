/*
 * Lets the user pick one other teacher from an IM group and returns that choice to the calling
 * activity. Loading takes two asynchronous steps. First, onCreate fetches the members of the group
 * named by the "groupId" extra and keeps the identifiers of teachers other than the current user.
 * Then fillMembers fetches their profiles and fills the list. Selection state exists only once the
 * profiles arrive, every row shares one click handler that marks its profile as the single
 * selection, and the finish menu item reads that selection back.
 */
package com.zenranix.teacher.phone.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.DividerDecoration
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.zenranix.teacher.phone.talk.isMe
import com.zenranix.teacher.phone.talk.isTeacher
import com.zenranix.teacher.phone.talk.adapter.TIMGroupMemberSelectableImpl
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.selection.SingleSelection
import com.github.ixretro.starter.activity.SrlRvActivity
import com.wellero.base.adapter.MyOneAdapter
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupManagerExt

class GroupMemberActivity : SrlRvActivity() {

    /**
     * One handler instance is given to every row, so all taps go to the same selection.
     */
    private val clickEvent = ClickEvent()

    lateinit var adapter : MyOneAdapter
    /**
     * This is assigned only in fillMembers, after rows are added, because the selection is started
     * over the adapter's current items.
     */
    lateinit var selection : SingleSelection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = MyOneAdapter(this)
        recyclerView().adapter = adapter
        recyclerView().addItemDecoration(DividerDecoration(this))
        val groupId = intent.getStringExtra("groupId")
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, object : TIMValueCallBack<List<TIMGroupMemberInfo>> {
            override fun onSuccess(p0: List<TIMGroupMemberInfo>?) {
                if (p0 != null) {
                    // Only other teachers in the group can be chosen
                    fillMembers(p0.filter {
                        !it.isMe() && it.isTeacher()
                    }.map {
                        // Only each member's user identifier is kept, and fillMembers looks up the
                        // full profiles from these strings.
                        it.user
                    })
                }
            }

            override fun onError(p0: Int, p1: String?) {
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_finish, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.finish) {
            // selectedData is null when no row has been picked, and that gives a cancelled result
            // instead of an id.
            val profile = if (::selection.isInitialized) selection.selectedData as TIMUserProfile? else null
            if (profile != null) {
                val data = Intent()
                // The caller receives the chosen profile's identifier under the "id" key.
                data.putExtra("id", profile.identifier)
                setResult(Activity.RESULT_OK, data)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }

            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun fillMembers(ids: List<String>) {
        TIMFriendshipManager.getInstance().getUsersProfile(ids, object : TIMValueCallBack<List<TIMUserProfile>> {
            override fun onSuccess(p0: List<TIMUserProfile>?) {
                if (p0 != null && !p0.isEmpty()) {
                    // Each profile is wrapped in a selectable row bound to the shared click
                    // handler, and then the adapter is notified.
                    adapter.addAll(p0, Converter<TIMUserProfile, TIMGroupMemberSelectableImpl> { data, adapter ->
                        TIMGroupMemberSelectableImpl(data!!, clickEvent)
                    }).autoNotify()
                    selection = adapter.singleSelection().start()
                    adapter.notifySuccessFooter()
                } else {
                    // A null or empty profile list shows the empty footer and leaves selection
                    // unassigned.
                    adapter.notifyEmptyFooter()
                }
            }

            override fun onError(p0: Int, p1: String?) {
            }
        })
    }

    override fun onRefresh() {
    }

    private inner class ClickEvent : ClickEventImpl<TIMUserProfile> {
        /**
         * As an inner class, the handler can reach the activity's selection, and a tap makes the
         * tapped profile the only selected one.
         */
        override fun onClick(view: View, t: TIMUserProfile) {
            selection.select(t)
        }
    }

    companion object {
        private val TAG = GroupMemberActivity::class.java.simpleName
    }
}
