/*
 * An abstract paginated grid that shows the contents of one group, read as a GroupWrapper from the
 * "group" argument. Subclasses supply the Retrofit call through getCall. The adapter and the
 * GridLayoutManager are each built on their first request and reused after that. The column count
 * comes from one of two integer resources, chosen by whether the group is of video type.
 */
package com.zenranix.teacher.phone.fragment.group

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.model.GroupWrapper
import com.github.ixretro.starter.fragment.PaginationFragment
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.model.Return

import retrofit2.Call

abstract class GroupDetailFragment<T> : PaginationFragment() {

    private var group : GroupWrapper? = null
    internal var adapter : MyOneAdapter? = null
    internal var glm : GridLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments throw here. A missing "group" key leaves the field null, so group()
        // and getSpanCount throw later.
        group = arguments!!.getParcelable("group")
    }

    private fun getSpanCount () : Int {
        return context!!.resources.getInteger(
                if (group!!.isVideoType()) R.integer.media_video_span_count
                else R.integer.media_span_count
        )
    }

    override fun getAdapter(): MyOneAdapter {
        if (null == adapter) {
            adapter = DataAdapter(context!!)
        }
        return adapter!!
    }

    override fun getLayoutManager(): GridLayoutManager {
        if (null == glm) {
            glm = GridLayoutManager(context, getSpanCount()).apply {
                this.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Only the last position spans the whole row. With 3 columns and 10 items,
                        // position 9 takes 3 spans and positions 0 to 8 take 1 each.
                        if (position == adapter!!.itemCount - 1) {
                            // This reads the manager's own spanCount, so the last item always
                            // matches the columns actually in use.
                            return glm!!.spanCount
                        }
                        return 1
                    }
                }
            }
        }
        return glm!!
    }

    abstract fun getCall () : Call<Return<List<T>>>

    fun group() : GroupWrapper {
        return group!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView().addItemDecoration(GridSpaceDecoration(context!!, R.dimen.margin_8))
        (recyclerView().itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
    }

    /**
     * This adds nothing to MyOneAdapter, so getAdapter gets MyOneAdapter's behaviour unchanged.
     */
    class DataAdapter(context: Context) : MyOneAdapter(context) {

    }
}
