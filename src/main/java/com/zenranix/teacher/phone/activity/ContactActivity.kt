/*
 * Hosts a ContactFragment and a TalkGroupFragment as swipeable tabs below a toolbar.
 */
package com.zenranix.teacher.phone.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.fragment.TalkGroupFragment
import com.zenranix.teacher.phone.fragment.talk.ContactFragment
import com.github.ixretro.starter.activity.BaseActivity
import com.github.ixretro.starter.fragment.BaseFragment
import com.zenranix.teacher.phone.adapter.VpAdapter as SimpleFragmentStatePagerAdapter

class ContactActivity : BaseActivity() {

    companion object {
        private val TAG = ContactActivity::class.java.simpleName

        /**
         * Starts this screen from any Context; no extras are needed.
         */
        fun navToMe(context: Context) {
            context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)

        setSupportActionBar(findViewById(R.id.toolbar), true)
        // An empty title keeps the toolbar from showing the activity label.
        title = ""

        // List order is tab order, and the contact tab is given selectable=false through its
        // arguments.
        val fragments = mutableListOf<BaseFragment>(ContactFragment().apply { arguments = Bundle().apply { putBoolean("selectable", false) } }, TalkGroupFragment())

        findViewById<ViewPager>(R.id.view_pager).adapter = SimpleFragmentStatePagerAdapter(this, supportFragmentManager, fragments)
        // The tabs are built from the pager's adapter, so the pager adapter must be set first.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.view_pager))
    }
}
