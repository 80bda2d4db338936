/*
 * Binds a category row whose nested RecyclerView lists that row's filters. The holder owns one
 * inner adapter, fills it once per bound row object, and replaces it with a new empty adapter when
 * a different row object is bound.
 */
package com.zenranix.teacher.phone.adapter.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.delegate.VideoCategoryRowImpl
import com.zenranix.teacher.phone.adapter.delegate.VideoFilterItemImpl
import com.zenranix.teacher.phone.databinding.LayoutVideoCategoryRowBinding
import com.github.ixretro.adapter.AbsDataBindingHolder
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.model.Filter

class VideoCategoryRowHolder(b: LayoutVideoCategoryRowBinding)
    : AbsDataBindingHolder<VideoCategoryRowImpl, LayoutVideoCategoryRowBinding>(b) {

    /**
     * A var because onBindData swaps in a new adapter instead of clearing this one.
     */
    private var rowAdapter: DataBindingAdapter = DataBindingAdapter(itemView.context)
    private var boundLayout: VideoCategoryRowImpl? = null

    init {
        (binding()!!.recyclerView).adapter = rowAdapter
        (binding()!!.recyclerView).addItemDecoration(GridSpaceDecoration(itemView.context, R.dimen.margin_4))

    }

    override fun onBindData(context: Context, layout: VideoCategoryRowImpl, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        // Compared by identity: rebinding the same row object keeps the filled adapter, so the
        // empty check below skips refilling and items are not duplicated.
        if (boundLayout !== layout && !rowAdapter.isEmpty) {
            rowAdapter = DataBindingAdapter(itemView.context)
            (binding()!!.recyclerView).adapter = rowAdapter
        }
        boundLayout = layout
        if (rowAdapter.isEmpty) {
            rowAdapter.addAll(layout.source, Converter<Filter, VideoFilterItemImpl> {
                data, _ -> VideoFilterItemImpl(data!!, layout.event)
            }).autoNotify()
        }
    }
}
