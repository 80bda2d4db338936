/*
 * Builds a live-lesson screen with a trailer carousel in the app bar and a list of one box per
 * category. On create it attaches the adapter, item spacing and a bottom-scroll listener, then
 * starts the trailer and category requests. Each callback is tied to the activity through
 * SafeApiListCallback. The category callback fetches a few items per category on a background
 * thread, then adds boxes only for non-empty categories on the main thread. Tapping a carousel
 * page or a box item goes through liveEvent, and tapping a box header opens that category.
 */
package com.zenranix.teacher.phone.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.delegate.LiveBoxDelegate
import com.zenranix.teacher.phone.adapter.event.LiveEvent
import com.github.ixretro.starter.ILife
import com.github.ixretro.starter.activity.ToolbarActivity
import com.github.ixretro.starter.widget.OnScrollBottomListener
import com.github.ixretro.starter.widget.RatioViewPager
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Live
import com.wellero.base.utils.GlideHelper
import com.aldezo.live.adapter.holder.ClickEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LiveListActivity : ToolbarActivity() {

    companion object {
        private val TAG = LiveListActivity::class.java.simpleName
    }

    internal var mAdapter: MyOneAdapter? = null
    /**
     * Page index, where 0 is the first page; it is incremented on reaching the bottom and reset to
     * 0 on pull-to-refresh.
     */
    private var page = 0

    private var categoriesDisposable: Disposable? = null

    private val scrollBottomListener = object : OnScrollBottomListener() {
        override fun onScrollBottom(recyclerView: RecyclerView?, newState: Int) {
            // Returning while the adapter is loading keeps overlapping requests from running and
            // keeps pages from being skipped.
            if (mAdapter!!.isLoading) {
                return
            }
            page++
            loadData()
        }
    }

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        if (mAdapter!!.isLoading) {
            return@OnRefreshListener
        }
        page = 0
        loadData()
    }

    /**
     * The lambda handed to LiveEvent removes the given item from the adapter and lets the adapter
     * refresh itself.
     */
    internal val liveEvent = LiveEvent.newInstance {
        mAdapter!!.remove(it).autoNotify()
    }

    internal val boxEvent = object : ClickEvent<Live.Type> {
        // Opens the category screen for the Live.Type that the tapped box stands for.
        override fun onClick(view: View, data: Live.Type) {
            LiveListCategoryActivity.navToMe(view.context, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_list)

        // The adapter must exist before the loads below start, because both callbacks write into
        // mAdapter through `!!`.
        mAdapter = MyOneAdapter(this)
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(GridSpaceDecoration(this, R.dimen.margin_8))
        recyclerView.addOnScrollListener(scrollBottomListener)

        loadTrailers()
        loadCategories()
    }

    /**
     * This is looked up with findViewById on every access rather than cached.
     */
    private val recyclerView: RecyclerView
        get() = findViewById(R.id.recyclerView)

    override fun getLayoutInflater(): LayoutInflater {
        return super.getLayoutInflater()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_live, menu)
        // The entry shows only when an admin is signed in and that admin is a teacher; `&&` stops
        // before admin is read when hasAdmin() is false.
        menu.findItem(R.id.live_start).isVisible = AccountManager.getInstance().hasAdmin() && AccountManager.getInstance().admin.isTeacher
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var intent: Intent? = null
        when (item.itemId) {
            R.id.live_start -> {
                // Dialog rows are matched by index: 0 builds an intent for LiveStartActivity, and
                // 1 only shows a message. The activity starts only when intent was set. Returning
                // true marks the menu item as handled.
                AlertDialog.Builder(this)
                        .setItems(R.array.text_dialog_live_list, { _, which ->
                            when(which) {
                                0 -> {
                                    intent = Intent(this@LiveListActivity, LiveStartActivity::class.java)
                                }
                                1 -> {
                                    AlertDialog.Builder(this@LiveListActivity).setMessage(R.string.text_trailer_not_available).show()
                                }
                            }
                            if (intent != null) {
                                startActivity(intent)
                            }
                        }).show()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so scrolling no longer calls back into this destroyed activity.
        recyclerView.removeOnScrollListener(scrollBottomListener)
        categoriesDisposable?.dispose()
    }

    private fun loadTrailers() {
        val admin = AccountManager.getInstance().admin
        // With no signed-in admin no request is made, so the app bar keeps its layout visibility.
        if (admin != null) {
            Api.getService().getLiveBanners(admin.admin_id, admin.user_role).enqueue(LoadTrailersCallback(this))
        }
    }

    private fun loadData() {
        val admin = AccountManager.getInstance().admin
        if (admin != null) {
        }
    }

    private fun loadCategories() {
        Api.getService().getLiveCategories().enqueue(LoadCategoriesCallback(this))
    }

    private inner class LoadTrailersCallback(life: ILife): SafeApiListCallback<Live>(life) {
        override fun onDataList(ts: List<Live>, message: String?) {
            val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
            // The app bar appears only once trailers arrive. An error or an empty list hides it
            // instead.
            appBarLayout.visibility = View.VISIBLE
            val carouselVp = findViewById<RatioViewPager>(R.id.carouselVp)
            // A carousel tap is forwarded to liveEvent, so it is handled the same way as a tap on
            // a box item.
            carouselVp.adapter = CarouselAdapter(this@LiveListActivity, ts) { view, data ->
                liveEvent.onClick(view, data)
            }
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
            appBarLayout.visibility = View.GONE
        }

        override fun onEmptyList(message: String?) {
            val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
            appBarLayout.visibility = View.GONE
        }
    }

    private inner class LoadCategoriesCallback(life: ILife): SafeApiListCallback<Live.Type>(life) {
        override fun onError(errorCode: Int, errorMsg: String) {

        }

        override fun onEmptyList(message: String?) {

        }

        override fun onDataList(ls: MutableList<Live.Type>, message: String?) {
            // Fetch the first items of every category in the background, then show the non-empty ones
            categoriesDisposable?.dispose()
            categoriesDisposable = Single.just(ls).subscribeOn(Schedulers.single()).map { list ->
                val admin = AccountManager.getInstance().admin

                // Each category is paired with its list through one blocking execute() call, made
                // in order on the single-scheduler thread. For example, four categories mean four
                // requests one after another before anything appears.
                return@map list.map { t ->
                    return@map t to Api.getService().getLiveList(admin.admin_id, admin.user_role, t.cclive_type, 0, 6).execute().body()!!.data
                }
            }.observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { pairs ->
                        pairs.forEach {
                            // Categories whose list came back empty get no box. The boxes keep the
                            // order in which the server sent the categories.
                            if (it.second.isNotEmpty()) {
                                mAdapter!!.add(LiveBoxDelegate(it.first, it.second!!, liveEvent, boxEvent))
                                        .autoNotify()
                            }
                        }
                        // Only after every box is added is the footer marked done, the whole list
                        // redrawn and the view scrolled to the top, so the first box is in sight.
                        mAdapter!!.notifySuccessFooter()
                        mAdapter!!.notifyDataSetChanged()
                        recyclerView.scrollToPosition(0)
                    }.doOnError {
                        // A failed request or a null body ends the whole chain here. The error is
                        // only printed, and the list stays as it was.
                        it.printStackTrace()
                    }.subscribe({ }, { })
        }
    }

    /**
     * Pager adapter whose page key is the inflated view itself, which is why isViewFromObject
     * compares by equality.
     */
    class CarouselAdapter(context: Context, private val lives: List<Live>, val callback: (View, Live)->Unit): PagerAdapter() {

        private val inflater = LayoutInflater.from(context)

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return lives.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val live = lives[position]
            // The view is inflated without attaching, then added by hand. PagerAdapter expects the
            // view to be in the container by the time it is returned.
            val view = inflater.inflate(R.layout.layout_carousel_item, container, false)

            val thumb = view.findViewById<AppCompatImageView>(R.id.thumb)
            val title = view.findViewById<AppCompatTextView>(R.id.title)

            GlideHelper.thumb(thumb, live.pic_url)
            title.text = live.title

            container.addView(view)
            // The click hands both the page view and its Live to the callback.
            view.setOnClickListener {
                callback(view, live)
            }

            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Only View keys are removed, which matches what instantiateItem returns.
            if (obj is View) {
                container.removeView(obj)
            }
        }
    }
}
