package com.github.ixretro.adapter.selection

import com.github.ixretro.adapter.AbsAdapter
import com.github.ixretro.adapter.LayoutImpl

/**
 * Selection state over the rows of an adapter that support it (LayoutImpl.supportSelect()). The
 * state lives in each row's selected flag (MultipleSelection also keeps its chosen rows when the
 * adapter's rows change); select(...) works only between start() and end().
 */
abstract class Selection(protected var adapter: AbsAdapter?) {

    companion object {
        @JvmStatic
        fun obtainSingle(adapter: AbsAdapter): SingleSelection = SingleSelection(adapter)

        @JvmStatic
        fun obtainMultiple(adapter: AbsAdapter): MultipleSelection = MultipleSelection(adapter)
    }

    var isStarted = false
        private set

    open fun start(): Selection {
        isStarted = true
        return this
    }

    /** Selects by adapter position. */
    fun select(position: Int) {
        val a = adapter ?: return
        if (position in 0 until a.itemCount) {
            select(a.getItem(position))
        }
    }

    /** Selects a row, or the first row whose source equals the given object. */
    fun select(o: Any?) {
        if (o is Int) {
            select(o.toInt())
            return
        }
        val layout = if (o is LayoutImpl<*>) o else find(o) ?: return
        if (isStarted && layout.supportSelect()) {
            onSelectLayout(layout)
        }
    }

    protected abstract fun onSelectLayout(layout: LayoutImpl<*>)

    private fun find(source: Any?): LayoutImpl<*>? {
        val a = adapter ?: return null
        for (i in 0 until a.itemCount) {
            val item = a.getItem(i)
            if (item.supportSelect() && item.source == source) {
                return item
            }
        }
        return selectedItems().firstOrNull { it.source == source }
    }

    protected open fun setSelected(layout: LayoutImpl<*>, selected: Boolean) {
        layout.isSelected = selected
        val a = adapter ?: return
        val index = a.index(layout)
        if (index >= 0) {
            a.notifyItemChanged(index)
        }
    }

    open fun selectedItems(): List<LayoutImpl<*>> {
        val a = adapter ?: return emptyList()
        val list = ArrayList<LayoutImpl<*>>()
        for (i in 0 until a.itemCount) {
            val item = a.getItem(i)
            if (item.supportSelect() && item.isSelected) {
                list.add(item)
            }
        }
        return list
    }

    protected fun supportedCount(): Int {
        val a = adapter ?: return 0
        return (0 until a.itemCount).count { a.getItem(it).supportSelect() }
    }

    fun unSelectAll() {
        for (item in selectedItems()) {
            setSelected(item, false)
        }
    }

    fun reset() {
        unSelectAll()
    }

    fun end(): Selection {
        unSelectAll()
        isStarted = false
        return this
    }

    open fun release() {
        adapter = null
    }
}
