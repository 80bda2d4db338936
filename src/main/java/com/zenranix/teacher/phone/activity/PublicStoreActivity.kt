/*
 * Lists a school's public groups in two tab pages that differ only in the group type code they
 * request. Each page builds a paged request from the admin id, its type code, a page counter and
 * AppConfig.PAGE_SIZE. A refresh resets the counter to zero, and each next-page load increments it
 * before the request is made. Clicking a group opens its detail screen with the same type code.
 * Long-clicking shows a dialog that sends a request to collect the group privately and toasts the
 * resulting message.
 */
package com.zenranix.teacher.phone.activity

import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.fragment.GroupListFragment
import com.github.ixretro.starter.fragment.BaseFragment
import com.github.ixretro.starter.retrofit.SafeCallback
import com.zenranix.teacher.phone.adapter.VpAdapter as SimpleFragmentStatePagerAdapter
import com.wellero.base.api.Api
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Group
import com.wellero.base.model.Return
import com.nulldreams.notify.toast.ToastCenter
import retrofit2.Call

class PublicStoreActivity : SimpleDETVPActivity() {

    class ImgFragment : MediaFragment() {
        override fun getGroupType(): Int {
            // Type code sent as the group type in getCall and passed on to the detail screen.
            return Group.TYPE_IMAGE
        }
    }
    class VideoFragment : MediaFragment() {
        override fun getGroupType(): Int {
            return Group.TYPE_VIDEO
        }
    }

    abstract class MediaFragment : GroupListFragment() {

        /**
         * Zero-based page index. beforeRefresh resets it and beforeNextPage increments it, and
         * getCall reads it.
         */
        private var page = 0

        override fun getCall(): Call<Return<List<Group>>> {
            // page is read at the moment the call is built, so the counter must already have been
            // reset or incremented.
            return Api.getService().groupsOfSchool(AccountManager.getInstance().getAdmin().admin_id
                    , getGroupType(), page, AppConfig.PAGE_SIZE)
        }

        override fun editable(): Boolean {
            return false
        }

        override fun onGroupClick(view: View, group: Group) {
            GroupDetailActivity.navToPublicStoreGroup(view.context, group, getGroupType())
        }

        override fun onGroupLongClick(view: View, group: Group): Boolean {
            // Whichever dialog item is picked, the same collect request is sent, because the index
            // i is never read.
            AlertDialog.Builder(view.context).setItems(R.array.public_group_long_click, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    Api.getService().collectPublicToPrivate(group.group_id).enqueue(object : SafeCallback<Return<*>>(this@MediaFragment){
                        override fun onResult(t: Return<*>) {
                            // On success the server's message is toasted; on failure the
                            // throwable's message is toasted instead.
                            ToastCenter.with(view.context).text(t.message).showShort()
                        }

                        override fun onError(t: Throwable) {
                            ToastCenter.with(view.context).text(t.message).showShort()
                        }
                    })
                }
            }).show()
            return false
        }

        override fun beforeRefresh() {
            page = 0
        }

        override fun beforeNextPage(): Boolean {
            page++
            return false
        }

        override fun onceGetDataList() {
            // The list scrolls back to the top only after the first page loads, so appending later
            // pages keeps the current scroll position.
            if (page == 0) {
                recyclerView().scrollToPosition(0)
            }
        }

    }

    /**
     * The order of this list fixes the tab order.
     */
    private val fragments = listOf<BaseFragment>(
            ImgFragment(),
            VideoFragment()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        viewPager().adapter = SimpleFragmentStatePagerAdapter(this, this@PublicStoreActivity.supportFragmentManager, fragments)
    }

    override fun buildTabLayout(tabLayout: TabLayout) {
        // Fixed mode shows both tabs at once instead of in a scrollable strip.
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    override fun buildTabLayoutParams(): Toolbar.LayoutParams {
        // With wrap-content size and Gravity.CENTER, the tab layout sits centred in the toolbar.
        return Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
    }

}
