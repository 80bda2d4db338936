/*
 * Hosts the store's tab pager: book, video and image tabs, plus a plan tab for teacher accounts. A
 * ViewPager serves the fragments from `mFragments`, and the TabLayout builds its tabs from each
 * fragment's title. A toolbar search item opens AnySearchActivity. Its visibility is recomputed on
 * start and on every page selection, by checking which fragment sits at the current index.
 */
package com.zenranix.teacher.phone.fragment.tab

import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.zenranix.teacher.phone.activity.AnySearchActivity
import com.zenranix.teacher.phone.fragment.store.BookTabFragment
import com.zenranix.teacher.phone.fragment.store.ImageTabFragment
import com.zenranix.teacher.phone.fragment.store.PlanStoreFragment
import com.zenranix.teacher.phone.fragment.store.VideoTabFragment
import com.github.ixretro.starter.fragment.BaseFragment
import com.wellero.base.fragment.TabFragment
import com.wellero.base.manager.AccountManager
import com.aldezo.live.R

class MediaStoreFragment : TabFragment() {

    private var mTl: TabLayout? = null
    private var mVp: ViewPager? = null
    /**
     * Built in onViewCreated; its order is the tab order, and both the pager adapter and
     * refreshMenu index into it.
     */
    private var mFragments: MutableList<BaseFragment>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mTl = findViewById(R.id.tab_layout) as TabLayout
        mVp = findViewById(R.id.view_pager) as ViewPager

        mFragments = ArrayList()

        mFragments!!.add(BookTabFragment())
        mFragments!!.add(VideoTabFragment())
        mFragments!!.add(ImageTabFragment())
        // The tab count is 3, or 4 for teachers.
        if (AccountManager.getInstance().isTeacher) {
            mFragments!!.add(PlanStoreFragment())
        }

        mVp!!.adapter = Adapter(childFragmentManager)
        // With the limit equal to the tab count (for example 4), every tab stays attached once
        // created and is not rebuilt when swiped away.
        mVp!!.offscreenPageLimit = mFragments!!.size
        mVp!!.addOnPageChangeListener(pagerListener)

        // Tabs are created from the adapter's page titles.
        mTl!!.setupWithViewPager(mVp)
        mTl!!.tabMode = TabLayout.MODE_SCROLLABLE

        // Menu, layout and search ids come from the com.zenranix.teacher.phone R class, while
        // tab_layout and view_pager come from the imported R.
        toolbar.inflateMenu(com.zenranix.teacher.phone.R.menu.menu_media_store)
        toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    com.zenranix.teacher.phone.R.id.search -> {
                        AnySearchActivity.navToMeFromBook(context!!)
                    }
                }
                // Returns true for any item, so every click counts as consumed.
                return true
            }

        })

        // Sets visibility for the starting page before any page change has happened.
        refreshMenu()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater
            .inflate(com.zenranix.teacher.phone.R.layout.fragment_media_store, container, false)
    }

    /**
     * Only onPageSelected acts, by refreshing the menu.
     */
    private val pagerListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            refreshMenu()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the listener so the pager no longer calls back into this fragment after its
        // view is gone.
        mVp!!.removeOnPageChangeListener(pagerListener)
    }

    // Search is only offered on the book tab
    private fun refreshMenu() {
        // Example: currentItem 0 holds BookTabFragment, so search is shown; at index 1 it is
        // hidden.
        toolbar.menu.findItem(com.zenranix.teacher.phone.R.id.search)
            .isVisible = mFragments!![mVp!!.currentItem] is BookTabFragment
    }

    override fun onCreateToolbarView(): Int {
        return com.zenranix.teacher.phone.R.layout.layout_tab_layout
    }

    /**
     * Returns the instances already built in mFragments rather than creating new fragments in
     * getItem.
     */
    private inner class Adapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): BaseFragment {
            return mFragments!![position]
        }

        override fun getCount(): Int {
            return mFragments!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Each tab's title comes from its fragment, for example the title_activity_video
            // string for the video tab.
            return getItem(position).getTitle(context!!)
        }

        // Drops the saved fragment states from the pager state
        override fun saveState(): Parcelable? {
            // A null result from the superclass is passed through; otherwise the bundle's "states"
            // entry is replaced with null.
            val bundle = super.saveState() as Bundle? ?: return null
            bundle.putParcelableArray("states", null)
            return bundle
        }

    }

}
