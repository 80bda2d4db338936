/*
 * Shows the logged-in user's homework as a pull-to-refresh grid, with each group's header followed
 * by its homework items. onCreate installs the adapter and calls loadData, and onRefresh calls it
 * again. The request's callbacks either fill the adapter or show a failed or empty footer, and
 * they turn the spinner off. Tapping an item opens a viewer over every homework in the list that
 * has a source.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupImpl
import com.zenranix.teacher.phone.adapter.delegate.HomeworkImpl
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.adapter.lookup.FooterLookup
import com.github.ixretro.adapter.AbsListConverter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.selector.Operator
import com.github.ixretro.selector.Path
import com.github.ixretro.starter.activity.SrlRvActivity
import com.wellero.base.Router
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Homework
import com.wellero.base.model.HomeworkGroup
import android.view.View

class UserWorkActivity : SrlRvActivity() {

    /**
     * Built on the first layoutManager() call and reused afterwards.
     */
    private var glm: GridLayoutManager? = null
    internal var adapter: MyOneAdapter? = null

    /**
     * Click handler shared by every HomeworkImpl item the adapter creates.
     */
    internal val event = object : EventImpl<Homework> {

        override fun onClick(v: View, homework: Homework) {

            // Collects, in adapter order, the Homework of every HomeworkImpl whose getSource() is
            // non-null; the empty spread passes no extra operands to the IS_NOT_NULL test.
            val imgs = adapter!!.dataSelector(HomeworkImpl::class.java)
                    .where(
                            Path.with(HomeworkImpl::class.java, Homework::class.java)
                                    .methodWith("getSource"),
                            Operator.OPERATOR_IS_NOT_NULL, *emptyArray<Homework>())
                    .extractAll(
                            Path.with(HomeworkImpl::class.java, Homework::class.java)
                                    .methodWith("getSource"))
            // The start position is the tapped homework's index in that list; a homework with a
            // null source is absent from it, which gives -1.
            Router.homeworkGroup(v.context, imgs, "", imgs.indexOf(homework))
        }

        override fun onLongClick(v: View, homework: Homework): Boolean {

            // Returning false leaves the long press unconsumed.
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter must exist before loadData runs, since its callbacks dereference adapter
        // with !!.
        adapter = MyOneAdapter(this)
        recyclerView().adapter = adapter
        loadData()

    }

    override fun onRefresh() {
        loadData()
    }

    override fun layoutManager(): RecyclerView.LayoutManager {
        if (glm == null) {
            // The span count comes from R.integer.media_span_count, and FooterLookup is handed the
            // same manager whose spans it sizes.
            glm = GridLayoutManager(this, resources.getInteger(R.integer.media_span_count))
            glm!!.spanSizeLookup = FooterLookup(glm!!)
        }
        return glm as GridLayoutManager
    }

    private fun loadData() {
        val admin = AccountManager.getInstance().admin

        // Without a logged-in admin nothing is requested and the spinner is left as it is.
        if (admin != null) {

            if (!swipeRefreshLayout().isRefreshing) {
                swipeRefreshLayout().isRefreshing = true
            }

            Api.getService().getHomeworkByUser(admin.admin_id, admin.user_role) .enqueue(object : SafeApiListCallback<HomeworkGroup>(this) {

                override fun onResponse() {

                    if (swipeRefreshLayout().isRefreshing) {
                        swipeRefreshLayout().isRefreshing = false
                    }
                }

                override fun onDataList(ts: List<HomeworkGroup>, message: String?) {

                    // Old items are cleared only when new data arrives; errors and empty results
                    // keep the current items and change only the footer.
                    adapter!!.clearData().autoNotify()
                    adapter!!.addAll(ts, object : AbsListConverter<HomeworkGroup>() {

                        public override fun fillDataList(data: HomeworkGroup, adapter: DataBindingAdapter, list: ArrayList<LayoutImpl<*>>) {

                            // Flattens each group into a header plus its homeworks, so groups
                            // holding 3 and 0 homeworks become 4 rows plus 1 row, five in all.
                            list.add(HomeworkGroupImpl(data))
                            if (data.count() > 0) {
                                for (h in data.homeworks) {

                                    list.add(HomeworkImpl(h, event))
                                }
                            }
                        }
                    }).autoNotify()
                }

                override fun onError(errorCode: Int, errorMsg: String) {

                    adapter!!.notifyFailedFooter(errorMsg)
                }

                override fun onEmptyList(message: String?) {

                    adapter!!.notifyEmptyFooter(message)
                }
            })
        }
    }
}
