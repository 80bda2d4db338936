/*
 * Shows a three-level filter picker whose chip lists are filled from the Api service. `loadTypes`
 * fetches one level, and the matching `parseDataLevel` method fills that level's adapter. Picking
 * a chip in level one loads level two, and picking a chip in level two loads level three. Each
 * selection listener first resets the levels below it, so the choices always form one chain. The
 * finish button reports the chosen category and the keyword ids to the `OnCommitListener`.
 * `setType` must set 10 or 20 before any load, because `getCall` rejects every other value.
 */
package com.zenranix.teacher.phone.fragment.metis

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.AccentTagDelegate
import com.zenranix.teacher.phone.adapter.event.TagEvent
import com.github.ixretro.adapter.AbsListConverter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.adapter.selection.MultipleSelection
import com.github.ixretro.adapter.selection.SingleSelection
import com.github.ixretro.starter.fragment.BaseFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Filter
import com.wellero.base.model.FilterGroup
import com.wellero.base.model.Return
import com.wellero.base.model.Taggable
import retrofit2.Call

/**
 * Keeps one adapter and one selection object per level, and the three `event` and listener objects
 * chain these levels together.
 */
class MetisFilterFragment : BaseFragment() {

    /**
     * `onPrepared` receives the shared all tag once level one has loaded, and `onFinish` receives
     * the result of a finish click.
     */
    interface OnCommitListener{
        fun onFinish(category: Taggable, keyWords: List<Int>)
        fun onPrepared(all: Taggable)
    }

    companion object {
        private val TAG = MetisFilterFragment::class.java.simpleName
    }

    /**
     * `adapter1`, `adapter2` and `adapter3` back `rv_1`, `rv_2` and `rv_3` in that order, and are
     * built in `onViewCreated`.
     */
    private lateinit var adapter1: DataBindingAdapter
    private lateinit var adapter2: DataBindingAdapter
    private lateinit var adapter3: DataBindingAdapter

    /**
     * Levels one and two allow one pick each and level three allows many; the events and listeners
     * below read these lateinit fields only when they fire.
     */
    private lateinit var sel1: SingleSelection
    private lateinit var sel2: SingleSelection
    private lateinit var sel3: MultipleSelection

    private var finishListener: OnCommitListener? = null

    /**
     * A chip click only updates `sel1`; the loading happens in `selListener1` when the selection
     * changes.
     */
    private val event1 = object : TagEvent<Taggable> {
        override fun onClick(view: View, t: Taggable) {
            sel1.select(t)
        }
    }
    private val selListener1 = object : SingleSelection.OnSelectChangeListener{
        override fun onSelect(layout: LayoutImpl<*>) {
            // Resets the lower selections first, so a finish click made before new data arrives
            // cannot report picks from the old branch.
            sel2.reset()
            sel3.reset()
            val filter = layout.sourceUnSafe as Filter
            // An id of 0 has no children to load, so levels two and three are emptied instead.
            if (filter.id == 0) {
                adapter2.clearData().autoNotify()
                adapter3.clearData().autoNotify()
            } else {
                loadTypes(filter.id, 1)
            }
        }

        override fun onUnSelect(layout: LayoutImpl<*>) {

        }
    }

    private val event2 = object : TagEvent<Taggable> {
        override fun onClick(view: View, t: Taggable) {
            sel2.select(t)
        }
    }
    private val selListener2 = object : SingleSelection.OnSelectChangeListener {
        override fun onSelect(layout: LayoutImpl<*>) {
            // Only level three is reset here, because level one's pick stays valid.
            sel3.reset()
            val filter = layout.sourceUnSafe as Filter
            loadTypes(filter.id, 2)
        }

        override fun onUnSelect(layout: LayoutImpl<*>) {

        }
    }

    private val event3 = object : TagEvent<Taggable> {
        override fun onClick(view: View, t: Taggable) {
            sel3.select(t)
        }
    }

    private val clickListener = object :View.OnClickListener{
        override fun onClick(view: View?) {
            // The second level selection, when present, takes precedence over the first
            val selected1 = sel1.selectedData as Taggable? ?: return
            // For example, if level one is A and level two is B, the category is B; if level two
            // has no pick, it is A.
            val category: Taggable = sel2.selectedData as Taggable? ?: selected1
            // Each keyword is reported by its `secondary` value, and the list is empty when
            // nothing in level three is picked.
            val keyWords = sel3.selectedData<Taggable>().map {
                it.secondary
            }

            finishListener?.onFinish(category, keyWords)
        }
    }

    /**
     * -1 means no type has been set, and `onViewCreated` skips the first load while it stays so.
     */
    private var type: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_metis_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters and selections are created before any load, because the parse methods and
        // listeners use these lateinit fields.
        adapter1 = DataBindingAdapter(context)
        sel1 = adapter1.singleSelection().start().listenBy(selListener1)
        adapter2 = DataBindingAdapter(context)
        sel2 = adapter2.singleSelection().start().listenBy(selListener2)
        adapter3 = DataBindingAdapter(context)
        sel3 = adapter3.multipleSelection().start()

        val fm1 = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        // All three lists wrap chips left to right; turning off change animations stops the item
        // flicker each time a chip's selected state changes.
        this.view!!.findViewById<RecyclerView>(R.id.rv_1).adapter = adapter1
        this.view!!.findViewById<RecyclerView>(R.id.rv_1).layoutManager = fm1
        (this.view!!.findViewById<RecyclerView>(R.id.rv_1).itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        val fm2 = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        this.view!!.findViewById<RecyclerView>(R.id.rv_2).adapter = adapter2
        this.view!!.findViewById<RecyclerView>(R.id.rv_2).layoutManager = fm2
        (this.view!!.findViewById<RecyclerView>(R.id.rv_2).itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        val fm3 = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        this.view!!.findViewById<RecyclerView>(R.id.rv_3).adapter = adapter3
        this.view!!.findViewById<RecyclerView>(R.id.rv_3).layoutManager = fm3
        (this.view!!.findViewById<RecyclerView>(R.id.rv_3).itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        this.view!!.findViewById<AppCompatTextView>(R.id.finish_btn).setOnClickListener(clickListener)

        // Covers the case where `setType` ran before the view existed: the first load is made here
        // instead.
        if (type != -1) {
            loadTypes(0, 0)
        }
    }

    /**
     * Calling this again reloads from level one; once the view exists, any type other than 10 or
     * 20 makes `getCall` throw.
     */
    fun setType(type: Int) {
        this.type = type
        if (isAlive) {
            loadTypes(0, 0)
        }
    }

    /**
     * `parentId` and `level` are passed straight to the service, and level one uses parent 0.
     */
    private fun getCall(parentId: Int, level: Int): Call<Return<List<FilterGroup>>> {
        // 10 selects picture types, 20 selects video types
        return when (type) {
            10 -> {
                Api.getService().getMetisPicType(parentId, level)
            }
            20 -> {
                Api.getService().getMetisVidType(parentId, level)
            }
            else -> {
                throw java.lang.IllegalStateException("Illegal type")
            }
        }
    }

    /**
     * `level` picks the parse method: 0 fills level one, 1 fills level two and 2 fills level
     * three.
     */
    private fun loadTypes(parentId: Int, level: Int) {
        getCall(parentId, level)
            .enqueue(object : SafeApiListCallback<FilterGroup>(this@MetisFilterFragment) {
                override fun onDataList(ts: List<FilterGroup>, message: String?) {
                    when (level) {
                        0 -> {
                            parseDataLevel1(ts)
                        }
                        1 -> {
                            parseDataLevel2(ts)
                        }
                        2 -> {
                            parseDataLevel3(ts)
                        }
                    }
                }

                // Errors and empty results change nothing, so the lists keep whatever they showed
                // before.
                override fun onError(errorCode: Int, errorMsg: String) {

                }

                override fun onEmptyList(message: String?) {

                }
            })
    }

    /**
     * Clears all three levels, because a new level one makes any lower choices invalid.
     */
    fun parseDataLevel1(ts: List<FilterGroup>) {
        adapter2.clearData().autoNotify()
        adapter3.clearData().autoNotify()
        adapter1.clearData().autoNotify()

        val all = Filter.getDefault(context)
        adapter1.addAll(ts, object : AbsListConverter<FilterGroup>() {
            override fun fillDataList(
                data: FilterGroup,
                adapter: DataBindingAdapter,
                list: ArrayList<LayoutImpl<*>>
            ) {
                // The all tag is added before each group's own items, once for every group in
                // `ts`.
                list.add(AccentTagDelegate(all, event1))
                val layouts = data.items.map {
                    AccentTagDelegate(it, event1)
                }
                list.addAll(layouts)
            }
        }).autoNotify()
        // Makes an initial pick in level one, which goes through `selListener1`, then hands the
        // all tag to the listener.
        sel1.select(0)
        finishListener?.onPrepared(all)
    }

    /**
     * Level three is cleared as well, because its chips belonged to the earlier level-two parent.
     */
    fun parseDataLevel2(ts: List<FilterGroup>) {
        adapter3.clearData().autoNotify()
        adapter2.clearData().autoNotify()

        adapter2.addAll(
            ts,
            object : AbsListConverter<FilterGroup>() {
                override fun fillDataList(
                    data: FilterGroup,
                    adapter: DataBindingAdapter,
                    list: ArrayList<LayoutImpl<*>>
                ) {
                    val layouts = data.items.map {
                        AccentTagDelegate(it, event2)
                    }
                    list.addAll(layouts)
                }
            }
        ).autoNotify()
    }

    /**
     * Fills the multi-select keyword level, whose picks are read only when finish is clicked.
     */
    fun parseDataLevel3(ts: List<FilterGroup>) {
        adapter3.clearData().autoNotify()

        adapter3.addAll(ts, object : AbsListConverter<FilterGroup>() {
            override fun fillDataList(
                data: FilterGroup,
                adapter: DataBindingAdapter,
                list: ArrayList<LayoutImpl<*>>
            ) {
                val layouts = data.items.map {
                    AccentTagDelegate(it, event3)
                }
                list.addAll(layouts)
            }

        }).autoNotify()
    }

    /**
     * Holds a single listener, and a later call replaces the earlier one.
     */
    fun setOnFinishListener(listener: OnCommitListener) {
        finishListener = listener
    }
}
