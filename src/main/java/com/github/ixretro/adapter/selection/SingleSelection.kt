/*
 * Keeps at most one row selected. onSelectLayout, reached through select(...) only while started,
 * clears every selected row before marking the new one, and the optional listener hears each
 * change.
 */
package com.github.ixretro.adapter.selection

import com.github.ixretro.adapter.AbsAdapter
import com.github.ixretro.adapter.LayoutImpl

/** At most one selected row; selecting another one unselects the former. */
class SingleSelection(adapter: AbsAdapter) : Selection(adapter) {

    interface OnSelectChangeListener {
        fun onSelect(layout: LayoutImpl<*>)
        fun onUnSelect(layout: LayoutImpl<*>)
    }

    private var listener: OnSelectChangeListener? = null

    override fun start(): SingleSelection {
        super.start()
        return this
    }

    fun listenBy(listener: OnSelectChangeListener?): SingleSelection {
        this.listener = listener
        return this
    }

    val selectedItem: LayoutImpl<*>?
        get() = selectedItems().firstOrNull()

    val selectedData: Any?
        get() = selectedItem?.source

    /**
     * Selecting the row that is already selected returns here, so neither a flag nor the listener
     * changes. Otherwise each old row is unselected and reported before the new one is set and
     * reported.
     */
    override fun onSelectLayout(layout: LayoutImpl<*>) {
        if (layout.isSelected) {
            return
        }
        for (old in selectedItems()) {
            setSelected(old, false)
            listener?.onUnSelect(old)
        }
        setSelected(layout, true)
        listener?.onSelect(layout)
    }

    override fun release() {
        super.release()
        listener = null
    }
}
