/*
 * Shows a paginated grid of groups, either video or image depending on the subclass's
 * getGroupType, backed by a lazily created GroupListAdapter. onViewCreated adds spacing,
 * optionally adds a plus header whose dialog passes the typed name to createGroup, and starts the
 * first load. loadData shows a loading footer, enqueues the subclass's Call, appends results as
 * GroupBindingImpl items and sets a success, failure or empty footer. Refresh clears the list and
 * reloads, while reaching the bottom loads the next batch, and both are skipped while the adapter
 * is loading.
 */
package com.zenranix.teacher.phone.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.delegate.GroupBindingImpl
import com.zenranix.teacher.phone.adapter.delegate.GroupPlusImpl
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.zenranix.teacher.phone.adapter.event.GroupEvent
import com.github.ixretro.adapter.Converter
import com.github.ixretro.starter.fragment.PaginationFragment
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Group
import com.wellero.base.model.Return
import com.wellero.base.widget.InputDialog
import retrofit2.Call

abstract class GroupListFragment : PaginationFragment(), GroupEvent {

    private var adapter: GroupListAdapter? = null

    /**
     * Builds the adapter on the first call and reuses it afterwards; context!! throws if the
     * fragment is not attached at that moment.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        if (adapter == null) {
            adapter = GroupListAdapter(this.context!!)
        }
        return adapter!!
    }

    /**
     * Throws a NullPointerException if getAdapter has not been called yet.
     */
    fun adapter() = adapter!!

    private val plusEvent = object : ClickEventImpl<String>{
        override fun onClick(view: View, t: String) {
            InputDialog.newInstance(view.context)
                    .title(R.string.title_dialog_new_group)
                    .hint(R.string.hint_group_name)
                    .show(object : InputDialog.OnInputListener{
                        override fun onInputCommit(sequence: CharSequence) {
                            createGroup(sequence.toString())
                        }
                    })
        }
    }

    /**
     * Does nothing by default, so the dialog's input is dropped unless a subclass overrides this.
     */
    open fun createGroup(title: String) {

    }

    override fun getTitle(context: Context): CharSequence? {
        return context.getString(if (getGroupType() == Group.TYPE_VIDEO) {
            R.string.title_pager_vid
        } else {
            R.string.title_pager_img
        })
    }

    abstract fun getGroupType(): Int

    abstract fun editable(): Boolean

    /**
     * Reads the resource on every call, so the span lookup below queries it again for each
     * full-width row.
     */
    private fun spanCount(): Int {
        return context!!.resources.getInteger(if (getGroupType() == Group.TYPE_VIDEO) {
            R.integer.group_video_span_count
        } else {
            R.integer.group_image_span_count
        })
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(this.context, spanCount())
        // The last item (the footer) takes the whole row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 10 items, position 9 spans spanCount() columns and positions 0 to 8 take
                // one column each.
                return if (position == adapter!!.itemCount - 1) {
                    spanCount()
                } else {
                    1
                }
            }
        }
        return layoutManager
    }
    override fun onRefresh() {
        val adapter = adapter()
        // A refresh gesture during a load starts no second request and only hides the spinner.
        if (adapter.isLoading) {
            swipeRefreshLayout()!!.isRefreshing = false
        } else {
            beforeRefresh()
            // Clearing first makes the reload append onto an empty list instead of after the old
            // items.
            adapter.clearData().autoNotify()
            loadData()
        }
    }

    override fun onScrollBottom() {
        val adapter = adapter()
        if (adapter.isLoading) {
            return
        }
        // A true result from the subclass skips the request entirely.
        if (!beforeNextPage()) {
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView().addItemDecoration(GridSpaceDecoration(context!!, R.dimen.margin_8))

        if (editable()) {
            // Added before the first load, so for editable lists the plus tile sits ahead of every
            // group item.
            adapter().addHeader(GroupPlusImpl(context!!, R.string.title_menu_edit_bar_add, plusEvent))
                    .autoNotify()
        }

        loadData()
    }

    private fun loadData() {
        val adapter = adapter()

        adapter.notifyLoadingFooter()

        getCall().enqueue(object : SafeApiListCallback<Group>(this) {
            override fun onResponse() {
                // Hides the pull-to-refresh spinner if one is showing.
                if (swipeRefreshLayout()!!.isRefreshing) {
                    swipeRefreshLayout()!!.isRefreshing = false
                }
            }

            override fun onDataList(ts: MutableList<Group>, message: String?) {
                // Called before the new items are appended, letting the subclass update its paging
                // state first.
                onceGetDataList()

                adapter.addAll(ts, Converter<Group, GroupBindingImpl> { group, _ -> GroupBindingImpl(group, this@GroupListFragment) })
                        .autoNotify()

                // getDataSize is read after the append, so the footer shows the total across all
                // loaded pages, for example 20 after two pages of 10.
                adapter.notifySuccessFooter(R.string.text_footer_msg_group_count, adapter().getDataSize())
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                adapter.notifyFailedFooter()
            }

            override fun onEmptyList(message: String?) {
                adapter.notifyEmptyFooter()
            }

        })
    }

    abstract fun getCall(): Call<Return<List<Group>>>

    abstract fun beforeRefresh()
    abstract fun beforeNextPage(): Boolean
    abstract fun onceGetDataList()

    class GroupListAdapter(context: Context) : MyOneAdapter(context) {
        // Swaps the source of every group item whose id matches and refreshes it.
        fun replaceTempGroup(id: String, group: Group) {
            // index is the position in the data list, and getAdapterPositionOfData converts it to
            // the adapter position, which a header can shift.
            getDataList().forEachIndexed { index, layoutImpl ->
                if (layoutImpl is GroupBindingImpl) {
                    if (layoutImpl.id() == id) {
                        layoutImpl.setSource(group)
                        notifyItemChanged(getAdapterPositionOfData(index))
                    }
                }
            }
        }

    }

}
