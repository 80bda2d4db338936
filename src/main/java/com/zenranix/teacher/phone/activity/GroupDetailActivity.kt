/*
 * Opens a group's detail screen and picks the fragment that shows its contents. Callers use the
 * companion's navTo helpers, which put a GroupWrapper under "group" and a source code under
 * "source" (plus "editable" for plans). onCreate reads those extras back, chooses an image or
 * video fragment for that source, passes it the same group as an argument and displays it through
 * showFragment. The fragment shown is kept in lastFragment so that back presses are offered to it
 * first.
 */
package com.zenranix.teacher.phone.activity

import android.content.Context
import android.os.Bundle
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.fragment.group.GroupDetailImageMyStoreFragment
import com.zenranix.teacher.phone.fragment.group.GroupDetailImagePublicStoreFragment
import com.zenranix.teacher.phone.fragment.group.GroupDetailPlanFragment
import com.zenranix.teacher.phone.fragment.group.GroupDetailPlanImageFragment
import com.zenranix.teacher.phone.fragment.group.GroupDetailPlanVideoFragment
import com.zenranix.teacher.phone.fragment.group.GroupDetailVideoMyStoreFragment
import com.zenranix.teacher.phone.fragment.group.GroupDetailVideoPublicStoreFragment
import com.zenranix.teacher.phone.model.GroupWrapper
import com.github.ixretro.starter.Router
import com.github.ixretro.starter.fragment.BaseFragment
import com.wellero.base.model.Group

class GroupDetailActivity : SimpleDEToolbarActivity() {

    private var lastFragment : BaseFragment? = null

    private var group : GroupWrapper? = null
    /**
     * Defaults to the my-store source, which is also the fallback when the intent has no "source"
     * extra.
     */
    private var source = GROUP_SOURCE_MY_STORE

    companion object {

        private val GROUP_SOURCE_MY_STORE = 1
        private val GROUP_SOURCE_PUBLIC_STORE = 2
        private val GROUP_SOURCE_MY_PLAN = 3
        private val GROUP_SOURCE_OTHER_PLAN = 4

        fun navToMyStoreGroup(context: Context, group: GroupWrapper) {
            Router.with(context).withParcelable("group", group)
                    .withInt("source", GROUP_SOURCE_MY_STORE).goTo(GroupDetailActivity::class.java)
        }

        fun navToMyStoreGroup(context: Context, group: Group, type: Int) {
            // Wraps a raw Group so that a type of 10 becomes "image" and any other value becomes
            // "video"; onCreate later picks the image or video fragment from this.
            navToMyStoreGroup(context, GroupWrapper(group, if (type == Group.TYPE_IMAGE) "image" else "video", true))
        }

        fun navToPublicStoreGroup(context: Context, group: GroupWrapper) {
            Router.with(context).withParcelable("group", group)
                    .withInt("source", GROUP_SOURCE_PUBLIC_STORE).goTo(GroupDetailActivity::class.java)
        }

        fun navToPublicStoreGroup(context: Context, group: Group, type: Int) {
            navToPublicStoreGroup(context, GroupWrapper(group, if (type == Group.TYPE_IMAGE) "image" else "video", true))
        }

        fun navToPlanGroup(context: Context, group: Group, type: Int, editable: Boolean, isBuy: Boolean) {
            // Uses the same type mapping as the store helpers, but the wrapper's third argument
            // comes from isBuy instead of being fixed to true.
            navToPlanGroup(context, GroupWrapper(group, if (type == Group.TYPE_IMAGE) "image" else "video", isBuy), editable)
        }

        fun navToPlanGroup(context: Context, group: GroupWrapper, editable: Boolean) {
            // Plan groups always launch with the my-plan source, and editable travels as its own
            // extra that only that branch of onCreate reads.
            Router.with(context).withParcelable("group", group)
                    .withInt("source", GROUP_SOURCE_MY_PLAN)
                    .withBoolean("editable", editable)
                    .goTo(GroupDetailActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_detail)
        group = intent.getParcelableExtra("group")
        source = intent.getIntExtra("source", GROUP_SOURCE_MY_STORE)

        // The "group" extra is required, so this screen must be launched through the navTo
        // helpers; without that extra this line throws.
        val group = group!!
        title = group.name

        val goto : BaseFragment? = when(source) {
            GROUP_SOURCE_MY_STORE -> {
                if (group.isImageType) GroupDetailImageMyStoreFragment()
                else GroupDetailVideoMyStoreFragment()
            }
            GROUP_SOURCE_PUBLIC_STORE -> {
                if (group.isImageType) GroupDetailImagePublicStoreFragment()
                else GroupDetailVideoPublicStoreFragment()
            }
            GROUP_SOURCE_MY_PLAN -> {
                // Without the extra, the plan fragment starts out read-only.
                val editable = intent.getBooleanExtra("editable", false)

                (if (group.isImageType) GroupDetailPlanImageFragment()
                else GroupDetailPlanVideoFragment()).also { it.isEditable = editable }
            }
            else -> null
        }

        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? BaseFragment
        if (restored != null) {
            // A restored plan fragment was created before the editable extra could reach it.
            (restored as? GroupDetailPlanFragment<*, *, *>)?.apply {
                isEditable = intent.getBooleanExtra("editable", false)
                setHasOptionsMenu(isEditable)
            }
            lastFragment = restored
            return
        }
        if (goto != null) {
            val bundle = Bundle()
            // The wrapper read from the intent is passed on unchanged, so the fragment loads the
            // same group.
            bundle.putParcelable("group", this.group)
            goto.arguments = bundle
            showFragment(goto)
        }
    }

    override fun onBackPressed() {
        // If the fragment's onBackPress returns true, it has consumed the press; otherwise the
        // activity handles it as usual.
        if (lastFragment?.onBackPress() == true) {
            return
        }
        super.onBackPressed()
    }

    private fun showFragment(goto: BaseFragment) {
        // If the requested fragment is already on screen, no transaction is made.
        if (goto == lastFragment) {
            return
        }
        val transition = supportFragmentManager.beginTransaction()
        lastFragment?.also {
            transition.hide(it)
        }
        // A hidden fragment is already attached, so it is shown again instead of being added a
        // second time.
        if (goto.isHidden) {
            transition.show(goto)
        } else {
            transition.add(R.id.fragment_container, goto)
        }
        // commitNow runs the transaction synchronously, so lastFragment is updated only after the
        // swap has taken place.
        transition.commitNow()
        lastFragment = goto
    }
}
