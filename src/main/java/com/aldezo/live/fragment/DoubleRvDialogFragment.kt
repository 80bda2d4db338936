/*
 * Shows a two-column category picker in a dialog. When the view is created, two adapters are
 * attached to the primary and secondary lists, a single selection is started on the primary list,
 * and the category request is sent. Tapping a primary row selects it, which refills the secondary
 * list with that type's type_v2 children. Tapping a secondary row reports the primary and
 * secondary pair to the listener and closes the dialog.
 */
package com.aldezo.live.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.adapter.selection.SingleSelection
import com.github.ixretro.starter.fragment.BaseDialogFragment
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Live
import com.aldezo.live.R
import com.aldezo.live.adapter.holder.CategoryDelegate
import com.aldezo.live.adapter.holder.ClickEvent

class DoubleRvDialogFragment : BaseDialogFragment() {

    private lateinit var secondarySelection: SingleSelection

    /**
     * Index 0 backs primaryRv and index 1 backs secondaryRv; the array is only assigned in
     * onViewCreated, so both accessors throw if called before that.
     */
    private lateinit var adapters: Array<DataBindingAdapter>

    /**
     * Only newInstance sets this; if it stays null, a secondary tap just dismisses the dialog.
     */
    private var selectListener: TypeSelectListener? = null

    private lateinit var primarySelection: SingleSelection

    private var primaryType: Live.Type? = null

    private val primarySelect = object : SingleSelection.OnSelectChangeListener {
        override fun onSelect(layout: LayoutImpl<*>) {
            // The cast holds because the primary adapter only receives CategoryDelegate items
            // built from Live.Type, and setting primaryType here is what lets secondaryClick use
            // it with !!.
            primaryType = layout.source as Live.Type

            // Clearing first stops the children of the previously selected category from staying
            // in the list.
            secondaryAdapter().clearData().autoNotify()
            secondaryAdapter().addAll(primaryType!!.type_v2, object : Converter<Live.Type, CategoryDelegate> {
                override fun convert(type: Live.Type?, adapter: DataBindingAdapter): CategoryDelegate {
                    return CategoryDelegate(type!!, secondaryClick)
                }
            }).autoNotify()
        }

        override fun onUnSelect(layout: LayoutImpl<*>) {
        }

    }

    private val primaryClick = object : ClickEvent<Live.Type> {
        override fun onClick(v: View, t: Live.Type) {
            // This goes through the selection rather than filling the list directly, so the
            // primarySelect listener registered in onViewCreated does the refill.
            primarySelection.select(t)
        }
    }

    private var secondaryType: Live.Type? = null
    private val secondaryClick = object : ClickEvent<Live.Type> {
        override fun onClick(v: View, t: Live.Type) {
            secondaryType = t
            // Secondary rows only exist after a primary selection, so primaryType is already set
            // when this runs.
            selectListener?.onSelect(primaryType!!, secondaryType!!)
            dismiss()
        }
    }

    private val catList = ArrayList<Live.Type>()


    companion object {

        fun newInstance(listener: TypeSelectListener): DoubleRvDialogFragment {

            val fragment = DoubleRvDialogFragment()
            fragment.selectListener = listener
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_double_rv, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapters = Array(2) { _ ->
            DataBindingAdapter(context)
        }

        view.findViewById<RecyclerView>(R.id.primaryRv).adapter = adapters[0]
        view.findViewById<RecyclerView>(R.id.secondaryRv).adapter = adapters[1]

        primarySelection = primaryAdapter()
                .singleSelection()
                .listenBy(primarySelect)
                .start()
        secondarySelection = secondaryAdapter().singleSelection()

        loadData()

    }

    fun primaryAdapter(): DataBindingAdapter = adapters[0]

    fun secondaryAdapter(): DataBindingAdapter = adapters[1]

    private fun loadData() {
        val call = Api.getService().liveCategories
        call.enqueue(object : SafeApiListCallback<Live.Type>(this) {
            override fun onDataList(ts: MutableList<Live.Type>, message: String?) {
                // Only categories with a CC live type are listed
                for (cat in ts) {
                    if (cat.cclive_type != 0) {
                        catList.add(cat)
                    }
                }
                // For example, if the response holds three categories with cclive_type 0, 2 and 5,
                // catList keeps the last two and the primary list shows two rows.
                primaryAdapter()
                        .addAll(catList, object : Converter<Live.Type, CategoryDelegate> {
                            override fun convert(data: Live.Type?, adapter: DataBindingAdapter): CategoryDelegate {
                                return CategoryDelegate(data!!, this@DoubleRvDialogFragment.primaryClick)
                            }
                        })
                        .autoNotify()


            }

            // An empty response or an error leaves the primary list empty.
            override fun onEmptyList(message: String?) {
            }

            override fun onError(errorCode: Int, errorMsg: String) {
            }
        })
    }

    interface TypeSelectListener {
        fun onSelect(primary: Live.Type, secondary: Live.Type)
    }

}
