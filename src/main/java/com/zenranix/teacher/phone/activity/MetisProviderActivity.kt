/*
 * Lets a caller pick images or videos from a grid and returns the chosen integer ids as an
 * activity result. Callers use getImages or getVideos, which launch this screen with a type of 10
 * or 20 and pass the "ids" list on only when the result is RESULT_OK. onCreate reads the type,
 * builds the grid, picks the matching presenter and connects the filter drawer, refresh,
 * scroll-to-bottom and click listeners to it. The presenter then drives loading and reports
 * selection counts back through the view accessors and countListener. The finish menu item ends
 * the screen with whatever ids the presenter holds.
 */
package com.zenranix.teacher.phone.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.lookup.FooterLookup
import com.zenranix.teacher.phone.fragment.metis.MetisFilterFragment
import com.zenranix.teacher.phone.mvp.MetisProviderPresenter
import com.zenranix.teacher.phone.mvp.MetisProviderViewImpl
import com.github.ixretro.safr.Callback
import com.github.ixretro.safr.SAFR
import com.github.ixretro.starter.activity.ToolbarActivity
import com.github.ixretro.starter.widget.OnScrollBottomListener
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.model.Taggable
import kotlinx.android.synthetic.main.activity_metis_provider.*

class MetisProviderActivity : ToolbarActivity(), MetisProviderViewImpl {

    companion object {
        private val TAG = MetisProviderActivity::class.java.simpleName
        /**
         * Starts this screen in image mode (type 10, request code 100). A cancel or any non-OK
         * result returns early, so the listener runs only on a successful pick. The data!! relies
         * on onOptionsItemSelected always attaching an intent when it sets RESULT_OK.
         */
        fun getImages(context: Context, listener: OnGetListener) {
            SAFR.newInstance().byClass(MetisProviderActivity::class.java)
                    .extras { it.putInt("type", 10) }
                    .startActivityForResult(context, 100, object : Callback {
                override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (resultCode != Activity.RESULT_OK) {
                        return
                    }
                    listener.onGet(data!!.getIntegerArrayListExtra("ids"))
                }
            })
        }

        /**
         * Same flow as getImages, but in video mode (type 20, request code 200).
         */
        fun getVideos(context: Context, listener: OnGetListener) {
            SAFR.newInstance().byClass(MetisProviderActivity::class.java)
                    .extras { it.putInt("type", 20) }
                    .startActivityForResult(context, 200, object : Callback {
                override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (resultCode != Activity.RESULT_OK) {
                        return
                    }
                    listener.onGet(data!!.getIntegerArrayListExtra("ids"))
                }
            })
        }

        /**
         * Receives the selected ids. It is never called with an empty list, because an empty
         * selection ends the screen as RESULT_CANCELED.
         */
        interface OnGetListener {
            fun onGet(ids: ArrayList<Int>)
        }
    }

    // Assigned in onCreate from the type, so every listener below that reaches it must only fire
    // after onCreate.
    private lateinit var presenter: MetisProviderPresenter<*>
    private lateinit var adapter: MyOneAdapter

    // 10 selects images, 20 selects videos
    private var type = 10

    private lateinit var filterFragment: MetisFilterFragment

    // onPrepared applies the initial category with no keywords. onFinish also shows the category
    // name as the title and closes the drawer before reloading.
    private val finishListener = object : MetisFilterFragment.OnCommitListener {
        override fun onPrepared(all: Taggable) {
            presenter.changeFilters(all, listOf())
        }

        override fun onFinish(category: Taggable, keyWords: List<Int>) {
            title = category.name
            hideFilterFragment()
            presenter.changeFilters(category, keyWords)
        }

    }

    private val bottomListener = object : OnScrollBottomListener() {
        override fun onScrollBottom(recyclerView: RecyclerView?, newState: Int) {
            // Ignores bottom events while a load is running, so repeated scroll callbacks do not
            // queue duplicate page requests.
            if (adapter.isLoading) return
            presenter.scrollBottom()
        }
    }

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.filter -> showFilterFragment()
                R.id.manageBtn -> {
                    presenter.manageSelectedItems()
                }
            }
        }
    }

    private val refreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            presenter.onRefresh()
        }
    }

    // Keeps the "already selected" label in step with the count the presenter reports.
    private val countListener = object : MetisProviderPresenter.OnSelectListener {
        override fun onCountChange(count: Int) {
            countTv.text = getString(R.string.text_already_selected, count)
        }
    }

    // These accessors let the presenter reach the list, refresh layout, adapter and fragment
    // manager without holding the activity type.
    override fun getRecyclerView(): RecyclerView {
        return recycler_view
    }

    override fun getSrl(): SwipeRefreshLayout {
        return this@MetisProviderActivity.swipe_refresh_layout
    }

    override fun getAdapter(): MyOneAdapter {
        return adapter
    }

    override fun supportFragmentManager(): FragmentManager {
        return super.getSupportFragmentManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_metis_provider)

        // Must come after setContentView, because the fragment is declared in that layout.
        filterFragment = supportFragmentManager.findFragmentById(R.id.filter_fragment) as MetisFilterFragment

        // A saved type wins over the launch extra, so a recreated screen keeps its mode. With
        // neither present, the type defaults to 10 (images).
        type = savedInstanceState?.getInt("type") ?: intent.getIntExtra("type", 10)

        adapter = MyOneAdapter(this)
        recycler_view.adapter = adapter
        recycler_view.addItemDecoration(GridSpaceDecoration(this, R.dimen.margin_4))
        recycler_view.addOnScrollListener(bottomListener)

        val lm = recycler_view.layoutManager as GridLayoutManager
        // FooterLookup gets the layout manager so it can read the current spanCount, which is set
        // just below.
        lm.spanSizeLookup = FooterLookup(lm)

        // Each type picks its own column count and presenter. For example, type 20 uses
        // media_video_span_count with VdoPresenter.
        when (type) {
            10 -> {
                lm.spanCount = resources.getInteger(R.integer.media_span_count)
                presenter = MetisProviderPresenter.ImgPresenter(this)
            }
            20 -> {
                lm.spanCount = resources.getInteger(R.integer.media_video_span_count)
                presenter = MetisProviderPresenter.VdoPresenter(this)
            }
        }

        filterFragment.setOnFinishListener(finishListener)
        // Tells the filter drawer which media kind to offer filters for.
        filterFragment.setType(type)

        filter.setOnClickListener(clickListener)
        manageBtn.setOnClickListener(clickListener)

        // Shows a count of 0 until the presenter reports a selection.
        countTv.text = getString(R.string.text_already_selected, 0)

        swipe_refresh_layout.setOnRefreshListener(refreshListener)

        // Registered before start, so counts reported once loading begins reach the label.
        presenter.setOnSelectListener(countListener)

        presenter.start()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Opens the filter drawer on every creation, so the user chooses a category first.
        showFilterFragment()
    }

    override fun onBackPressed() {
        // While the filter drawer is open, Back only closes it and leaves the screen open.
        if (drawer_layout.isDrawerOpen(Gravity.END)) {
            hideFilterFragment()
            return
        }
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_finish, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.finish) {
            val list = presenter.getSelectedIds()
            // An empty selection finishes with RESULT_CANCELED and no data, which the getImages
            // and getVideos callbacks skip.
            if (list.isNotEmpty()) {
                val result = Intent()
                result.putIntegerArrayListExtra("ids", list)
                setResult(Activity.RESULT_OK, result)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the scroll listener and stops the presenter, so no page loads are triggered for
        // the destroyed screen.
        recycler_view.removeOnScrollListener(bottomListener)
        presenter.stop()
    }


    private fun showFilterFragment() {
        drawer_layout.openDrawer(Gravity.END)
    }

    private fun hideFilterFragment() {
        drawer_layout.closeDrawer(Gravity.END)
    }

}
