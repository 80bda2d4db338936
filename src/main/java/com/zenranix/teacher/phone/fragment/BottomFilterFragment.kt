/*
 * A bottom-sheet dialog where the user picks a category and a set of keywords, then reports the
 * choice through OnSelectionListener. setBaseFilter stores the base filter, and loadCats fetches
 * its categories with getMetisPicType(category_id, 1). Choosing a category in the category list
 * calls loadKeyWords, which fetches that category's keywords with getMetisPicType(catId, 2). Both
 * results are cached in per-instance maps, so a repeat request skips the network. The adapter
 * callbacks keep mSelectedFilter and mSelectedKws current, and the finish button reads both when
 * it builds the result.
 */
package com.zenranix.teacher.phone.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.SelectionAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.wellero.base.api.Api
import com.wellero.base.impl.ApiListCallback
import com.wellero.base.model.Filter
import com.wellero.base.model.FilterGroup

class BottomFilterFragment : BottomSheetDialogFragment() {

    /**
     * Caches category groups per base filter. Lookup uses Filter's equals and hashCode, so a
     * filter equal to one already loaded reuses its groups.
     */
    private val mCatMap = HashMap<Filter, List<FilterGroup>>()

    @SuppressLint("UseSparseArrays")
    private val mKwMap = HashMap<Int, List<FilterGroup>>()

    private var mCatLayout: RecyclerView? = null
    private var mSelectedFilter: Filter? = null
    private var mKwRv: RecyclerView? = null
    private var mKwAdapter: KeyWordAdapter? = null
    /**
     * Holds the full selection list last reported by the keyword adapter. fillKeyWords reapplies
     * it after a reload.
     */
    private var mSelectedKws: List<Filter>? = null
    private var mCatAdapter: CatAdapter? = null
    private var mFilter: Filter? = null


    /**
     * mFilter must be set before loadCats runs, because loadCats dereferences it with !!. When the
     * fragment is already added, loadCats runs twice here: once through refreshUI and once
     * directly.
     */
    fun setBaseFilter(filter: Filter) {
        mFilter = filter
        refreshUI()
        loadCats()
    }

    private fun refreshUI() {
        // Before the fragment is attached there is nothing to show. onViewCreated calls this
        // again, so a filter set earlier still gets loaded.
        if (!isAdded || mFilter == null) {
            return
        }

        loadCats()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with a null parent, so attachToRoot has no effect and the inflated
        // root is returned.
        return inflater.inflate(R.layout.fragment_filter_container, null, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCatLayout = view.findViewById(R.id.recycler_view_level_1)
        mCatAdapter = CatAdapter(context!!)
        mCatAdapter!!.setCallback(mCatCallback)
        mCatLayout!!.adapter = mCatAdapter
        mKwRv = view.findViewById(R.id.recycler_view_key_word)
        // The keyword adapter survives view recreation, which keeps its data. The category adapter
        // is rebuilt on every onViewCreated.
        if (mKwAdapter == null) {
            mKwAdapter = KeyWordAdapter(context!!)
        }
        mKwAdapter!!.setCallback(mKwCallback)
        mKwRv!!.adapter = mKwAdapter
        mKwRv!!.setNestedScrollingEnabled(false)
        // Places keyword chips in rows, each row centered horizontally.
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.justifyContent = JustifyContent.CENTER
        mKwRv!!.layoutManager = manager

        refreshUI()
        this.view!!.findViewById<AppCompatTextView>(R.id.finish_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Joins the selected keyword ids with commas. For example, ids 3, 7 and 9 become
                // "3,7,9", and no selection gives an empty string.
                val builder = StringBuilder()
                mSelectedKws?.let {
                    for (index in it.indices) {
                        if (index > 0) {
                            builder.append(',')
                        }
                        builder.append(it[index].keyword_id)
                    }
                }
                // The listener is notified only when a category is selected. The dialog is
                // dismissed either way.
                if (mSelectionListener != null && mSelectedFilter != null) {
                    mSelectionListener!!.onSelected(mSelectedFilter!!.category_id, builder.toString())
                }
                dismiss()
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
    }

    private var mCatCallback = object : SelectionAdapter.Callback<Filter> {
        override fun onSelected(dataList: MutableList<Filter>?, data: Filter?) {
            // Records the chosen category, then loads its keywords from the cache or the network.
            mSelectedFilter = data
            loadKeyWords(data!!.category_id)

        }

        override fun onUnselected(dataList: MutableList<Filter>?, data: Filter?) {
            mKwAdapter!!.unselectAll()
        }
    }

    private var mKwCallback = object : SelectionAdapter.Callback<Filter> {
        override fun onSelected(dataList: MutableList<Filter>?, data: Filter?) {
            // Both select and unselect replace mSelectedKws with the adapter's whole current
            // selection, not just the changed item.
            mSelectedKws = dataList
        }

        override fun onUnselected(dataList: MutableList<Filter>?, data: Filter?) {
            mSelectedKws = dataList
        }
    }

    private fun loadCats() {
        when {
            // On a cache hit the list is filled synchronously, without a request.
            mCatMap.containsKey(mFilter) -> {
                val groups = mCatMap[mFilter]!!
                fillCats(groups)
            }
            else -> {
                Api.getService().getMetisPicType(mFilter!!.category_id, 1).enqueue(object : ApiListCallback<FilterGroup>() {
                    // Errors and empty results leave the list unchanged and cache nothing, so the
                    // next call tries the request again.
                    override fun onError(errorCode: Int, errorMsg: String) {

                    }

                    override fun onEmptyList(message: String) {

                    }

                    override fun onDataList(filterGroups: MutableList<FilterGroup>, message: String) {
                        fillCats(filterGroups)
                        // mFilter is read when the response arrives. If setBaseFilter ran while
                        // the request was pending, the groups are stored under the newer filter.
                        mCatMap[mFilter!!] = filterGroups
                    }

                })
            }
        }
    }

    private fun loadKeyWords(catId: Int) {
        when {
            mKwMap.containsKey(catId) -> {
                val groups = mKwMap[catId]!!
                fillKeyWords(groups)
            }
            else -> {
                // Type 2 requests keywords for the given category, while loadCats uses type 1 for
                // categories.
                Api.getService().getMetisPicType(catId, 2).enqueue(object : ApiListCallback<FilterGroup>() {
                    override fun onError(errorCode: Int, errorMsg: String) {

                    }

                    override fun onEmptyList(message: String) {

                    }

                    override fun onDataList(filterGroups: MutableList<FilterGroup>, message: String) {
                        fillKeyWords(filterGroups)
                        // Results are cached under the catId captured at call time, not under the
                        // current selection.
                        mKwMap[catId] = filterGroups
                    }

                })
            }
        }
    }


    /**
     * Only the first group's items become categories. The update is skipped when the fragment is
     * detached, although loadCats still caches the data.
     */
    private fun fillCats(groups: List<FilterGroup>) {
        if (mCatAdapter != null && isAdded) {
            mCatAdapter!!.dataList.clear()
            mCatAdapter!!.dataList.addAll(groups[0].items)
            mCatAdapter!!.notifyDataSetChanged()

            // Restores the previously chosen category if there is one. Otherwise the first item is
            // selected.
            if (mSelectedFilter == null) {
                mCatAdapter!!.select(mCatAdapter!!.dataList[0])
            } else {
                mCatAdapter!!.select(mSelectedFilter!!)
            }
        }
    }

    private fun fillKeyWords(groups: List<FilterGroup>) {
        // Flattens all groups into one list. For example, groups with 2 and 3 items give 5 chips.
        val kws = ArrayList<Filter>()
        for (group in groups) {
            kws.addAll(group.items)
        }
        mKwAdapter!!.dataList.clear()
        mKwAdapter!!.dataList.addAll(kws)
        mKwAdapter!!.notifyDataSetChanged()
        // Reapplies the earlier keyword selection to the new data, so chips chosen before a reload
        // show as selected again.
        val selected = mSelectedKws
        if (selected != null) {
            if (selected != null && selected.isNotEmpty()) {
                mKwAdapter!!.selectAll(selected)
            }
        }
    }

    companion object {
        private val TAG = BottomFilterFragment::class.java.simpleName
    }

    private var mSelectionListener: OnSelectionListener? = null
    fun setOnSelectionListener(listener: OnSelectionListener) {
        mSelectionListener = listener
    }

    interface OnSelectionListener {
        fun onSelected(category: Int, key_word: String)
    }

    private class CatHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: AppCompatTextView = itemView.findViewById(R.id.name)

    }

    /**
     * Each click selects that row's filter. Rows show their state through itemView.isSelected.
     */
    private class CatAdapter(context: Context) : SelectionAdapter<Filter, CatHolder>() {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatHolder {
            return CatHolder(inflater.inflate(R.layout.layout_filter_rect, parent, false))
        }

        override fun onBindViewHolder(holder: CatHolder, position: Int) {
            val filter = dataList[position]
            holder.nameTv.text = filter.name
            holder.itemView.isSelected = isSelected(dataList[position])
            holder.itemView.setOnClickListener {
                select(filter)
            }
        }

    }

    private class KeyWordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.filter_name)!!
    }

    /**
     * Built in MODE_MULTIPLE, so each click adds its keyword to the selection list that
     * mKwCallback receives.
     */
    private class KeyWordAdapter(context: Context) : SelectionAdapter<Filter, KeyWordHolder> (SelectionAdapter.MODE_MULTIPLE) {
        val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyWordHolder {
            return KeyWordHolder(inflater.inflate(R.layout.layout_metis_filter, parent, false))
        }

        override fun onBindViewHolder(holder: KeyWordHolder, position: Int) {
            val data = dataList[position]
            holder.name.text = data.name
            holder.itemView.isSelected = isSelected(data)
            holder.itemView.setOnClickListener {
                select(data)
            }
        }
    }


}
