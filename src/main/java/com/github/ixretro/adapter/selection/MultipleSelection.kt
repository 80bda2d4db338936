package com.github.ixretro.adapter.selection

import android.support.v7.widget.RecyclerView
import com.github.ixretro.adapter.AbsAdapter
import com.github.ixretro.adapter.LayoutImpl

/**
 * Any number of selected rows; selecting a selected row unselects it. What is chosen stays chosen
 * while the adapter's rows change (a list cleared and loaded again), and a row that comes back
 * with an equal source is shown chosen; a row the adapter removes is no longer chosen.
 */
class MultipleSelection(adapter: AbsAdapter) : Selection(adapter) {

    interface OnSelectChangeListener {
        fun onSelect(layout: LayoutImpl<*>, isAllSelected: Boolean, selectedCount: Int)
        fun onUnSelect(layout: LayoutImpl<*>, isNothingSelected: Boolean, selectedCount: Int)
    }

    /** Tells start(mapper) which rows begin selected. */
    interface SelectionMapper {
        fun isAlreadySelected(index: Int, adapter: AbsAdapter): Boolean
    }

    private var listener: OnSelectChangeListener? = null

    /** The chosen rows, for each source the latest row the adapter has held. */
    private val chosen = ArrayList<LayoutImpl<*>>()

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = remark()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = remark()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = remark()
    }

    init {
        adapter.registerAdapterDataObserver(observer)
    }

    private fun remark() {
        chosen.removeAll { !it.isSelected } // rows the adapter removed
        val a = adapter ?: return
        for (i in 0 until a.itemCount) {
            val item = a.getItem(i)
            val k = chosen.indexOfFirst { it.source == item.source }
            if (k >= 0 && item.supportSelect()) {
                item.isSelected = true
                chosen[k] = item
            }
        }
    }

    override fun selectedItems(): List<LayoutImpl<*>> = ArrayList(chosen)

    override fun setSelected(layout: LayoutImpl<*>, selected: Boolean) {
        chosen.removeAll { it.source == layout.source }
        if (selected) chosen.add(layout)
        super.setSelected(layout, selected)
    }

    override fun start(): MultipleSelection {
        super.start()
        return this
    }

    fun start(mapper: SelectionMapper): MultipleSelection {
        start()
        val a = adapter ?: return this
        for (i in 0 until a.itemCount) {
            val item = a.getItem(i)
            if (item.supportSelect() && mapper.isAlreadySelected(i, a)) {
                setSelected(item, true)
            }
        }
        return this
    }

    fun listenBy(listener: OnSelectChangeListener?): MultipleSelection {
        this.listener = listener
        return this
    }

    fun selectedCount(): Int = selectedItems().size

    fun hasSelectedItems(): Boolean = selectedCount() > 0

    fun <T> selectedData(): List<T> {
        @Suppress("UNCHECKED_CAST")
        return selectedItems().map { it.source as T }
    }

    fun isSelected(source: Any?): Boolean = selectedItems().any { it.source == source }

    override fun onSelectLayout(layout: LayoutImpl<*>) {
        if (layout.isSelected) {
            setSelected(layout, false)
            val count = selectedCount()
            listener?.onUnSelect(layout, count == 0, count)
        } else {
            // Marking a row no list shows yet is pre-marking (as start(mapper)): no one chose it now.
            val shown = adapter?.let { it.isShown(it.index(layout)) } ?: false
            setSelected(layout, true)
            if (!shown) return
            val count = selectedCount()
            listener?.onSelect(layout, count == supportedCount(), count)
        }
    }

    override fun release() {
        adapter?.unregisterAdapterDataObserver(observer)
        super.release()
        listener = null
    }
}
