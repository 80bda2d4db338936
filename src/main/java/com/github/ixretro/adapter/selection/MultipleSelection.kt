package com.github.ixretro.adapter.selection

import com.github.ixretro.adapter.AbsAdapter
import com.github.ixretro.adapter.LayoutImpl

/** Any number of selected rows; selecting a selected row unselects it. */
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
            setSelected(layout, true)
            val count = selectedCount()
            listener?.onSelect(layout, count == supportedCount(), count)
        }
    }

    override fun release() {
        super.release()
        listener = null
    }
}
