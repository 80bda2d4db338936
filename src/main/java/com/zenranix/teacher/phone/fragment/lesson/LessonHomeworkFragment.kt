/*
 * Shows the homework groups for one course in a pull-to-refresh list and lets the user add images,
 * which are uploaded one at a time. loadData fetches the groups for the current class and course,
 * and onRefresh clears the adapter before it reloads. The add handler opens an image chooser and
 * passes the chosen files to uploadFiles. uploadFiles shows placeholders at once and then swaps
 * each one by its id as its upload ends. A course must come from setCourse or saved state before
 * the view is created, or loading stops with a dialog.
 */
package com.zenranix.teacher.phone.fragment.lesson

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.HomeworkListAdapter
import com.zenranix.teacher.phone.adapter.delegate.HomeworkImpl
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.github.ixretro.starter.fragment.RefreshListFragment
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.manager.ScheduleManager
import com.wellero.base.model.Course
import com.wellero.base.model.HomeworkGroup
import com.wellero.base.widget.ImageChooseDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException

class LessonHomeworkFragment : RefreshListFragment() {

    companion object {
        val TAG: String = LessonHomeworkFragment::class.java.simpleName!!
    }

    /**
     * A single pick and a multi pick both go to uploadFiles, and cancel does nothing; a long click
     * returns true, so it counts as handled.
     */
    private val plusEvent = object : EventImpl<String> {
        override fun onClick(view: View, t: String) {
            ImageChooseDialog.show(activity, true, object : ImageChooseDialog.OnImageCallback {
                override fun onGet(id: String, uri: Uri, file: File) {
                    uploadFiles(listOf(file))
                }

                override fun onGet(id: String, uris: MutableList<Uri>, files: MutableList<File>) {
                    uploadFiles(files)
                }

                override fun onCancel(id: String) {

                }
            })
        }

        override fun onLongClick(view: View, t: String): Boolean {
            return true
        }

    }
    override fun getTitle(context: Context): CharSequence? {
        return context.getString(R.string.title_menu_home_work)
    }

    /**
     * The adapter is built lazily on the first getAdapter call and then reused; the other methods
     * use adapter!!, so they need getAdapter to have run first.
     */
    private var adapter: HomeworkListAdapter? = null
    override fun getAdapter(): RecyclerView.Adapter<*> {
        if (adapter == null) {
            adapter = HomeworkListAdapter(context!!, plusEvent)
        }
        return adapter!!
    }

    /**
     * Clearing first stops loadData from appending its groups after the old ones.
     */
    override fun onRefresh() {
        adapter!!.clear()
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state replaces the course only when there is one; otherwise the value from
        // setCourse stays.
        if (savedInstanceState != null) {
            course = savedInstanceState.getParcelable("course")
        }
        val paddingMiddleSize = context!!.resources.getDimensionPixelSize(R.dimen.margin_middle)
        // Puts margin_middle pixels above every item.
        recyclerView().addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect!!.top = paddingMiddleSize
            }
        })
        loadData()
    }

    private var course: Course? = null
    fun setCourse(course: Course) {
        this.course = course
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (null != course) {
            outState.putParcelable("course", course)
        }
        super.onSaveInstanceState(outState)
    }

    private fun loadData() {
        val currentClass = ScheduleManager.getInstance().currentClass
        val admin = AccountManager.getInstance().admin
        // Teachers and a missing account send 0; other admins send their own admin_id.
        val adminId = if (admin != null && !admin.isTeacher) admin.admin_id else 0

        if (!swipeRefreshLayout()!!.isRefreshing) {
            swipeRefreshLayout()!!.isRefreshing = true
        }

        // No request can be built without a course, so a dialog is shown and the spinner is turned
        // off.
        if (course == null) {
            AlertDialog.Builder(context!!)
                    .setMessage(R.string.text_no_course_found)
                    .show()
            swipeRefreshLayout()!!.isRefreshing = false

            return
        }
        // onResponse turns the spinner off, groups are appended in the order they arrive, and both
        // an error and an empty list fall back to addIfEmpty.
        Api.getService().getHomeworkByCourse(adminId, currentClass.class_id, course!!.course_id, Integer.MAX_VALUE, 0).enqueue(object : SafeApiListCallback<HomeworkGroup>(this) {
            override fun onResponse() {
                if (swipeRefreshLayout()!!.isRefreshing) {
                    swipeRefreshLayout()!!.isRefreshing = false
                }
            }

            override fun onDataList(ts: MutableList<HomeworkGroup>, message: String?) {
                for (t in ts) {
                    adapter!!.addHomeworkGroup(t)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                addIfEmpty()
            }

            override fun onEmptyList(message: String?) {
                addIfEmpty()
            }

            // Hands plusEvent to the adapter's initStudentGroup when there are no groups to show.
            fun addIfEmpty() {
                adapter!!.initStudentGroup(plusEvent)

            }
        })
    }

    /**
     * list and idList keep the same order, so zipWith pairs each file with its own placeholder id;
     * files A and B give the pairs (A, idA) and (B, idB).
     */
    internal fun uploadFiles(list: List<File>) {
        // Show each file as a placeholder until its upload has finished
        val idList = ArrayList<String>()
        for (file in list) {
            val ti = HomeworkImpl(null)
            ti.placeHolder = file
            idList.add(ti.id())
            adapter!!.addToMyOwn(ti)
        }
        // The uploads run in sequence on a new thread, and each result is handed to replaceMyOwn
        // on the main thread.
        Flowable.fromIterable(list)
                .zipWith(idList, BiFunction<File, String, HomeworkImpl> { t1, t2 ->
                    val ret = try {
                        // execute() blocks, which is allowed here because of subscribeOn; an
                        // IOException becomes null and is treated as a failure.
                        Api.uploadImageStudent(course!!.course_id, t1).execute().body()
                    } catch (e: IOException) {
                        null
                    }
                    if (null != ret && ret.isOk) {
                        val impl = HomeworkImpl(ret.data)
                        impl.setId(t2)
                        return@BiFunction impl
                    } else {
                        val impl = HomeworkImpl(null)
                        impl.placeHolder = t1
                        impl.setId(t2)
                        return@BiFunction impl
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { adapter!!.replaceMyOwn(it) }
                .doOnComplete {
                }
                .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter!!.clear()
    }
}
