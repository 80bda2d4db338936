/*
 * Hosts two tabs in a view pager, images first and videos second, each listing the current admin's
 * groups of one type (10 or 20). In each tab the user can open a group, delete one with a long
 * press, or create one. A new group is shown at once as a temporary row and swapped for the
 * server's group when the reply arrives. notifyMyStoreChanged sends a local broadcast, and only
 * the tab whose groupType matches the type in that broadcast refreshes. Each fragment registers
 * its receiver in onCreate and unregisters it in onDestroy.
 */
package com.zenranix.teacher.phone.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.GroupBindingImpl
import com.zenranix.teacher.phone.adapter.event.GroupEvent
import com.zenranix.teacher.phone.fragment.GroupListFragment
import com.zenranix.teacher.phone.adapter.VpAdapter as SimpleFragmentStatePagerAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.ApiCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Group
import com.wellero.base.model.Return
import com.nulldreams.notify.toast.ToastCenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyStoreActivity : SimpleDETVPActivity() {
    /**
     * The list order sets the tab order: index 0 is the image tab, index 1 the video tab.
     */
    private val fragments:List<MyMediaFragment> = listOf(MyImgFragment(), MyVideoFragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        viewPager().adapter = SimpleFragmentStatePagerAdapter(this, supportFragmentManager, fragments)
    }

    override fun buildTabLayout(tabLayout: TabLayout) {
        // Fixed mode gives both tabs an equal share of the width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED)
    }

    override fun buildTabLayoutParams(): Toolbar.LayoutParams {
        // Wrap-content size in both directions, centred by gravity.
        return Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
    }

    /**
     * Subclasses only supply getGroupType. The list, receiver and group actions are shared here.
     */
    abstract class MyMediaFragment : GroupListFragment() {

        companion object {
            /**
             * The same private action is used for sending and for the receiver's filter, so only
             * notifyMyStoreChanged produces it.
             */
            private const val ACTION_MY_GROUP_CHANGED = "ACTION_MY_GROUP_CHANGED"
            /**
             * "video" maps to 20 and any other string, empty included, maps to 10. These match
             * MyVideoFragment and MyImgFragment.
             */
            fun notifyMyStoreChanged(context: Context, type: String) {
                val intent = Intent(ACTION_MY_GROUP_CHANGED)
                intent.putExtra("type", if (type == "video") Group.TYPE_VIDEO else Group.TYPE_IMAGE)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }

        private val groupChangeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // If the intent has no "type" extra the value defaults to 0, which matches neither
                // fragment, so nothing refreshes.
                val type = intent?.getIntExtra("type", 0)
                // For example, notifyMyStoreChanged(ctx, "video") sends 20, so only
                // MyVideoFragment calls onRefresh.
                if (type != null && type == getGroupType()) {
                    onRefresh()
                }
            }

        }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Uses `context!!`, so this assumes the fragment is already attached when onCreate
            // runs.
            LocalBroadcastManager.getInstance(context!!)
                    .registerReceiver(groupChangeReceiver, IntentFilter(ACTION_MY_GROUP_CHANGED))
        }

        override fun onDestroy() {
            super.onDestroy()
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(groupChangeReceiver)
        }

        /**
         * The request is built from the current admin's id and this fragment's groupType.
         */
        override fun getCall() = Api.getService().getGroups(AccountManager.getInstance().admin.admin_id, getGroupType())

        override fun beforeRefresh() {
            // Empties the list before a refresh, so old rows are not kept next to the reloaded
            // ones.
            adapter().clearData().autoNotify()
        }

        override fun onceGetDataList() {
            adapter().clearData().autoNotify()
        }

        override fun onGroupClick(view: View, group: Group) {
            val context = view.context
            // The detail screen gets this fragment's groupType as well as the group.
            GroupDetailActivity.navToMyStoreGroup(context, group, getGroupType())
        }

        override fun onGroupLongClick(view: View, group: Group): Boolean {
            // The dialog message includes the group's name.
            AlertDialog.Builder(view.context).setMessage(getString(R.string.text_dialog_delete_group, group.name))
                .setPositiveButton(android.R.string.yes, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        Api.getService().deleteGroup(group.group_id).enqueue(object : Callback<Return<*>> {
                            // A failed delete leaves the row and says why.
                            override fun onFailure(call: Call<Return<*>>, t: Throwable) {
                                ToastCenter.with(this@MyMediaFragment.context).text(t.message).showShort()
                            }

                            override fun onResponse(call: Call<Return<*>>, response: Response<Return<*>>) {
                                val ret = response.body() ?: return
                                // Shows the server's message, then removes the same Group object
                                // from the list once the server deleted it.
                                ToastCenter.with(this@MyMediaFragment.context).text(ret.message).showShort()
                                if (ret.isOk) {
                                    adapter().remove(group).autoNotify()
                                }
                            }

                        })
                    }

                }).setNegativeButton(android.R.string.cancel, null).show()
            // Returning true marks the long press as handled.
            return true
        }

        override fun editable() = true

        override fun createGroup(name: String) {
            // The temporary group is shown before the server answers. Its binding id is kept so
            // the row can be found again later.
            val groupBindingImpl = GroupBindingImpl(Group.makeTempGroup(name), this)
            val id = groupBindingImpl.id()
            adapter().add(groupBindingImpl).autoNotify()
            Api.getService().createGroup(name, getGroupType(), AccountManager.getInstance().admin.admin_id)
                .enqueue(object : ApiCallback<Group>() {
                    override fun onResult(group: Group, message: String) {
                        // Swaps the temporary row, found by the saved id, for the group the server
                        // returned.
                        adapter().replaceTempGroup(id, group)
                        // Scrolls to the end of the list, where the new row was added.
                        recyclerView().scrollToPosition(adapter().itemCount - 1)
                        adapter().notifySuccessFooter()
                    }

                    override fun onResponse() {}

                    // On error the temporary row is taken out again.
                    override fun onError(errorCode: Int, errorMsg: String) {
                        adapter().remove(groupBindingImpl).autoNotify()
                        ToastCenter.with(context).text(R.string.toast_create_group_failed, errorMsg).showShort()
                    }

                })
        }

        override fun onResume() {
            super.onResume()
        }

        /**
         * Always returns true to the beforeNextPage hook.
         */
        override fun beforeNextPage() = true
    }

    class MyImgFragment : MyMediaFragment() {
        /**
         * Image groups use type 10, the same value notifyMyStoreChanged sends for any non-"video"
         * type.
         */
        override fun getGroupType() = Group.TYPE_IMAGE
    }

    class MyVideoFragment : MyMediaFragment() {
        /**
         * Video groups use type 20, the value notifyMyStoreChanged sends for "video".
         */
        override fun getGroupType() = Group.TYPE_VIDEO
    }
}
