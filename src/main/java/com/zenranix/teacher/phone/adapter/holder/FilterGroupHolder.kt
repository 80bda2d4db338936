/*
 * Shows one filter group as a title above a row of tag chips, with one chip for each filter in the
 * group. The holder owns a nested adapter that is built once and cleared and refilled on every
 * bind. Tapping a chip asks a single-choice or multiple-choice selection to select that filter.
 * Selection changes are forwarded to the group item's tag event, together with the group's level,
 * its multiple-choice flag and the row position.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zenranix.teacher.phone.adapter.delegate.AccentTagDelegate
import com.zenranix.teacher.phone.adapter.delegate.FilterGroupImpl
import com.zenranix.teacher.phone.adapter.event.TagEvent
import com.zenranix.teacher.phone.databinding.LayoutFilterGroupBinding
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.adapter.selection.MultipleSelection
import com.github.ixretro.adapter.selection.Selection
import com.github.ixretro.adapter.selection.SingleSelection
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.wellero.base.model.Filter

class FilterGroupHolder(b: LayoutFilterGroupBinding) : AbsDataBindingHolder<FilterGroupImpl, LayoutFilterGroupBinding>(b) {

    /**
     * Created once per holder and reused across binds, so each bind must clear it before adding
     * the new group's filters.
     */
    private val holderAdapter: DataBindingAdapter

    init {
        val context = itemView.context
        holderAdapter = DataBindingAdapter(context)
        binding().recyclerView.adapter = holderAdapter

        // Lays the chips out in a row, packed toward the start.
        val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding().recyclerView.layoutManager = layoutManager
        (binding().recyclerView.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
    }

    override fun onBindData(context: Context, fgLayout: FilterGroupImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding().name = fgLayout.source.name
        holderAdapter.clearData().autoNotify()
        // Declared first so the click handler can capture it, and assigned further down once the
        // chips exist.
        var selection : Selection? = null
        val tagEvent = object : TagEvent<Filter> {
            override fun onClick(view: View, t: Filter) {
                // Routes each chip tap to whichever selection this bind created, so the choice
                // between single and multiple selection is made in one place.
                selection!!.select(t)
            }

        }


        holderAdapter.addAll(fgLayout.source.items, Converter { data, adapter -> AccentTagDelegate(data!!, tagEvent) }).autoNotify()


       // The group's single-choice flag picks the selection mode, and start() is then called on
       // the selection that was built.
       selection = if (fgLayout.source.isSingleChoice){
            //单选
            holderAdapter.singleSelection()
                    .listenBy(object : SingleSelection.OnSelectChangeListener{
                        override fun onSelect(layout: LayoutImpl<*>) {
                            fgLayout.tagEvent.onSelectChanged(layout.source as Filter, true, fgLayout.source.level, fgLayout.source.isMultipleChoice, position)
                        }

                        // In single-choice mode, deselection is not forwarded to the tag event.
                        override fun onUnSelect(layout: LayoutImpl<*>) {
                        }
                    })
        } else {
            holderAdapter.multipleSelection()
                    .listenBy(object : MultipleSelection.OnSelectChangeListener{
                        override fun onSelect(layout: LayoutImpl<*>, isAllSelected: Boolean, selectedCount: Int) {
                            fgLayout.tagEvent.onSelectChanged(layout.source as Filter, true, fgLayout.source.level, fgLayout.source.isMultipleChoice, position)
                        }

                        // In multiple-choice mode, removing a filter is reported with false.
                        override fun onUnSelect(layout: LayoutImpl<*>, isNothingSelected: Boolean, selectedCount: Int) {
                            fgLayout.tagEvent.onSelectChanged(layout.source as Filter, false, fgLayout.source.level, fgLayout.source.isMultipleChoice, position)
                        }
                    })
        }.start()


    }
}
