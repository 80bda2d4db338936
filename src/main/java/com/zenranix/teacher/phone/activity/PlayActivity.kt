/*
 * Plays a course's chapters in a MovieLayout player, with two tab pages below it: a chapter list
 * and an info page. The course comes from the launching intent, and both fragments receive it
 * through their arguments. When the chapter list reports its chapters, they are handed on to the
 * info page. A chapter click loads that chapter into the player and starts it. The player pauses
 * in onPause, stops and is released in onDestroy, and gets the first chance to handle a back
 * press.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewTreeObserver
import com.zenranix.teacher.phone.ChapterSource
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.fragment.ChapterListFragment
import com.zenranix.teacher.phone.fragment.PlayInfoFragment
import com.wellero.base.BaseActivity
import com.wellero.base.fragment.PagerFragment
import com.wellero.base.model.Chapter
import com.wellero.base.model.MetisCourse
import com.aldezo.media.widget.MovieLayout

class PlayActivity : BaseActivity(){

    private var mTl : TabLayout? = null
    private var mVp : ViewPager? = null
    /**
     * Two slots, filled in onCreate before initCourse runs: index 0 holds the chapter list and
     * index 1 the info page. Both the adapter and initCourse dereference them with !!, so neither
     * may be empty by then.
     */
    private val mFragments = arrayOfNulls<PagerFragment>(2)

    private lateinit var mChapterListFragment: ChapterListFragment
    private lateinit var mInfoFragment : PlayInfoFragment

    private var mCourse: MetisCourse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play)
        // This is null when the intent carries no "course" extra, and that null is still put into
        // each fragment's arguments.
        mCourse = intent.getParcelableExtra<MetisCourse>("course")
        mTl = findViewById(R.id.tablayout)
        mVp = findViewById(R.id.view_pager)

        mChapterListFragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:0") as? ChapterListFragment
                ?: ChapterListFragment()
        mFragments[0] = mChapterListFragment
        // The listener is attached before the adapter exists, so a chapter list prepared by the
        // fragment is always forwarded to mInfoFragment.
        mChapterListFragment.setChapterListListener(chapterListener)
        mInfoFragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:1") as? PlayInfoFragment
                ?: PlayInfoFragment()
        mFragments[1] = mInfoFragment

        window.decorView.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        // This must come after both mFragments slots are assigned, because it sets their arguments
        // and builds the pager adapter from them.
        initCourse(mCourse)
        findViewById<MovieLayout>(R.id.movie_layout).controller().setNavigation(R.drawable.ic_arrow_left, View.OnClickListener {
            onBackPressed()
        })
        findViewById<MovieLayout>(R.id.movie_layout).setStateListener(mStateListener)
    }

    override fun onPause() {
        super.onPause()
        findViewById<MovieLayout>(R.id.movie_layout).pause()
    }

    private inner class PlayAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Returns the prebuilt instance from mFragments rather than creating a new fragment, so
         * the same two fragments back the pager.
         */
        override fun getItem(position: Int): PagerFragment {
            return mFragments[position]!!
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Each tab's label comes from the fragment's own getTitle.
            return getItem(position).getTitle(this@PlayActivity)
        }
    }

    private fun initCourse(course: MetisCourse?) {
        for (fragment in mFragments) {
            // Each fragment gets a separate Bundle holding the same course. The arguments are set
            // here, before the adapter can attach any fragment.
            val bundle = Bundle()
            bundle.putParcelable("course", course)
            if (!fragment!!.isAdded) fragment.arguments = bundle
        }
        mVp!!.adapter = PlayAdapter(supportFragmentManager)
        mTl!!.setupWithViewPager(mVp)
    }

    override fun onBackPressed() {
        // A true result from MovieLayout counts as handled, and the activity stays open. Otherwise
        // the default back behaviour runs.
        if (findViewById<MovieLayout>(R.id.movie_layout).onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped before release, both on the same MovieLayout looked up by id.
        findViewById<MovieLayout>(R.id.movie_layout).stop()
        findViewById<MovieLayout>(R.id.movie_layout).release()
    }

    private val mStateListener = object : MovieLayout.StateListener {
        override fun onStateChanged(state: Int) {

        }
    }

    private val chapterListener = object : ChapterListFragment.ChapterListListener {
        override fun onChapterListPrepared(list: List<Chapter>) {
            mInfoFragment.setChapterList(list)
        }

        override fun onChapterClick(chapter: Chapter) {
            // Each click replaces the player's source with a ChapterSource wrapping the clicked
            // chapter, then starts playback.
            findViewById<MovieLayout>(R.id.movie_layout).setSource(ChapterSource(chapter))
            findViewById<MovieLayout>(R.id.movie_layout).start()
        }

    }

}
