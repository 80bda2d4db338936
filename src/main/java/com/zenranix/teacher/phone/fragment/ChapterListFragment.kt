/*
 * Shows the chapters of one course in a recycler view with pull-to-refresh, as a page of a pager.
 * The course comes from the "course" argument, so setArguments must run before getTitle or any
 * loading. onViewCreated builds the adapter and calls loadData, which turns on the spinner,
 * requests the chapter list and replaces the rows with the result. A tap on a row goes to the host
 * listener. The overflow button opens a menu, then a chapter chooser, and the video ids of the
 * confirmed chapters are sent in one request to add them to the admin's material.
 */
package com.zenranix.teacher.phone.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.PopupMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.DividerDecoration
import com.zenranix.teacher.phone.adapter.delegate.ChapterImpl
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.api.Api
import com.wellero.base.fragment.PagerFragment
import com.wellero.base.impl.SafeApiCallback
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Chapter
import com.wellero.base.model.MetisCourse
import kotlinx.android.synthetic.main.fragment_chapter_list.*

class ChapterListFragment : PagerFragment() {

    // Set only in setArguments, and lateinit, so reading it earlier throws.
    private lateinit var course: MetisCourse

    // When no listener is set, row clicks and list-ready events are dropped.
    private var chapterListener: ChapterListListener? = null

    private lateinit var adapter: DataBindingAdapter

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Throws if the arguments bundle is null.
        course = args!!.getParcelable("course")
    }

    override fun getTitle(context: Context): CharSequence? {
        return context.getString(R.string.title_pager_chapter, course.number)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chapter_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made each time the view is created, so rows from an earlier view are
        // not kept.
        adapter = DataBindingAdapter(context)
        recycler_view.adapter = adapter
        recycler_view.addItemDecoration(DividerDecoration(context))

        swipe_refresh_layout.setOnRefreshListener(refreshListener)

        loadData()
    }

    // Property initializers run when the fragment is constructed, so this is ready before
    // onViewCreated registers it.
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        loadData()
    }

    private fun loadData() {
        // The swipe gesture has already turned the spinner on, so only the first load and other
        // calls need to turn it on here.
        if (!swipe_refresh_layout.isRefreshing) {
            swipe_refresh_layout.isRefreshing = true
        }
        Api.getService().getMetisChapterList(course.course_id).enqueue(object : SafeApiListCallback<Chapter>(this) {
            override fun onResponse() {
                swipe_refresh_layout.isRefreshing = false
            }
            override fun onDataList(ts: MutableList<Chapter>, message: String?) {
                // Clearing before adding makes a refresh replace the rows rather than append to
                // them.
                adapter.clearData().autoNotify()
                adapter.addAll(ts) { chapter, adapter ->
                    ChapterImpl(chapter!!, clickEvent, overflowEvent)
                }.autoNotify()

                // The host gets the same list that was just bound to the adapter.
                chapterListener?.onChapterListPrepared(ts)

            }

            override fun onEmptyList(message: String?) {
                // An empty result removes rows left from an earlier load.
                adapter.clearData().autoNotify()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                Toast.makeText(requireActivity(), errorMsg, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private val clickEvent = object : ClickEventImpl<Chapter> {
        override fun onClick(view: View, t: Chapter) {
            chapterListener?.onChapterClick(t)
        }

    }

    private val overflowEvent = object : ClickEventImpl<Chapter> {
        override fun onClick(view: View, t: Chapter) {

            val popup = PopupMenu(view.context, view)
            popup.inflate(R.menu.menu_chapter)
            // The listener ignores which menu item was picked, so any item opens the chooser.
            popup.setOnMenuItemClickListener {
                // The chooser starts with the tapped chapter as its only preselected entry.
                ChapterChooseFragment.show(childFragmentManager, course, listOf(t))
                    .setOnChooseListener(object : ChapterChooseFragment.OnChooseListener {
                        override fun onSelectedConfirm(chapters: List<Chapter>) {
                            // Ids are joined with commas and no trailing comma, so chapters with
                            // video ids 12 and 7 give "12,7".
                            var videoIds = ""
                            chapters.forEachIndexed { index, chapter ->
                                if (index > 0) {
                                    videoIds += ","
                                }
                                videoIds += chapter.video_id.toString()
                            }
                            Api.getService().addVideoToMyMaterial(videoIds, AccountManager.getInstance().admin.admin_id).enqueue(
                                object : SafeApiCallback<Any>(this@ChapterListFragment) {
                                override fun onResult(t: Any, message: String?) {
                                    // A success toast appears only when the server sends a
                                    // message.
                                    if (message != null) {
                                        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                                    }
                                }

                                override fun onError(errorCode: Int, errorMsg: String) {
                                    Toast.makeText(requireActivity(), errorMsg, Toast.LENGTH_SHORT).show()
                                }

                            })
                        }

                        // Selecting or clearing a single chapter does nothing here; only the
                        // confirmed list is acted on.
                        override fun onSelected(chapter: Chapter) {
                        }

                        override fun onUnselected(chapter: Chapter) {
                        }

                    })
                true
            }
            popup.show()
        }
    }

    // The host implements this to react to row taps and to each loaded list.
    interface ChapterListListener {
        fun onChapterClick(chapter: Chapter)
        fun onChapterListPrepared(chapters: List<Chapter>)
    }

    fun setChapterListListener(listener: ChapterListListener) {
        this.chapterListener = listener
    }

}
