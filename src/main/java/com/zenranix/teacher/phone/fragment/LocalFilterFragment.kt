/*
 * Shows a chain of filter groups in a RecyclerView and lets the user pick from them level by
 * level. loadData sends one request for a filter and a level, and the shared callback appends the
 * returned groups to the adapter. A single-choice pick in any group removes the groups below it
 * and loads the next level for that filter. Multiple-choice picks collect in multipleFilters. The
 * finish button reports the single choice together with that list to the listener.
 */
package com.zenranix.teacher.phone.fragment

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.FilterGroupImpl
import com.zenranix.teacher.phone.adapter.event.FilterGroupEvent
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.starter.fragment.BaseFragment
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Filter
import com.wellero.base.model.FilterGroup
import com.wellero.base.model.Return

import java.util.LinkedList

import retrofit2.Call

class LocalFilterFragment : BaseFragment() {

    companion object {
        val TAG = LocalFilterFragment::class.java.simpleName
    }

    private var initFilter: Filter? = null
    private var initLevel = 0

    private lateinit var callback: SafeApiListCallback<FilterGroup>

    /**
     * Every FilterGroupImpl gets this handler. A multiple-choice toggle only adds or removes one
     * entry, while a single-choice pick also drops all keyword picks made so far.
     */
    private val fgEvent = object : FilterGroupEvent {
        override fun onSelectChanged(filter: Filter, selected: Boolean, level: Int, multipleChoose: Boolean, groupPositionInAdapter: Int) {
            Log.v(TAG, "onSelectChanged filter=${filter.name} selected=$selected level=$level mul=$multipleChoose position=$groupPositionInAdapter")
            if (multipleChoose) {
                if (selected) {
                    multipleFilters.add(filter)
                } else {
                    multipleFilters.remove(filter)
                }
            } else {
                singleFilter = filter
                multipleFilters.clear()
                // Drop every group below the one that was just selected
                while (adapter.dataSize > groupPositionInAdapter + 1) {
                    // Removing from the end keeps the remaining indices stable. For example, with
                    // 4 groups and a pick at position 1, indices 3 and then 2 are removed, so 2
                    // groups are left.
                    adapter.remove(adapter.dataSize - 1).autoNotify()
                }
                // The groups that come back are appended after the kept ones, because onDataList
                // uses addAll.
                loadData(filter, level)
            }
        }

    }

    private lateinit var adapter: DataBindingAdapter

    /**
     * getCall reads this value: 20 selects the video endpoint, and any other value, including the
     * default 10, selects the picture endpoint.
     */
    private var type = 10

    private var listener: OnFinishListener? = null

    var singleFilter: Filter? = null
    val multipleFilters = LinkedList<Filter>()

    interface OnFinishListener {
        fun onFinish(category: Filter, keyWords: List<Filter>)
        fun onNothingSelected()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_local_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = DataBindingAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // All loadData requests share this one callback. Empty and error results do nothing, so
        // after a trim the adapter keeps only the groups above the pick.
        callback = object : SafeApiListCallback<FilterGroup>(this, true) {
            override fun onDataList(ts: MutableList<FilterGroup>, message: String?) {
                adapter.addAll(ts, object : Converter<FilterGroup, FilterGroupImpl> {
                    override fun convert(data: FilterGroup?, adapter: DataBindingAdapter): FilterGroupImpl {
                        // The converter assumes the list holds no null items.
                        return FilterGroupImpl(data!!, fgEvent)
                    }
                }).autoNotify()
            }

            override fun onEmptyList(message: String?) {

            }

            override fun onError(errorCode: Int, errorMsg: String) {

            }

        }

        requireView().findViewById<AppCompatTextView>(R.id.finishBtn).setOnClickListener {
            // Finishing requires a single choice. multipleFilters is passed as the live list, so
            // later selections change what the listener holds.
            if (singleFilter != null) {
                listener?.onFinish(singleFilter!!, multipleFilters)
            } else {
                listener?.onNothingSelected()
            }
        }

        // This covers setInitFilter being called before the view existed.
        initFilter?.let {
            loadData(it, initLevel)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback.clear()
    }

    fun setInitFilter(filter: Filter, type: Int, level:Int) {
        initFilter = filter
        this.type = type
        this.initLevel = level
        // If the fragment is already alive, loading starts now. Otherwise onViewCreated picks up
        // initFilter.
        if (isAlive) {
            loadData(initFilter!!, initLevel)
        }
    }

    fun setOnFinishListener(listener: OnFinishListener) {
        this.listener = listener
    }

    private fun getCall(f: Filter, level: Int): Call<Return<MutableList<FilterGroup>>> {

        return when (type) {
            20 -> {
                Api.getService().getMetisVidType(f.category_id, level)
            }
            else -> {
                Api.getService().getMetisPicType(f.category_id, level)
            }
        }
    }

    /**
     * The callback is set in onViewCreated, so this must not run before then, or the lateinit
     * access throws.
     */
    fun loadData(f: Filter, level: Int) {
        val call = getCall(f, level)
        call.enqueue(callback)
    }

}
