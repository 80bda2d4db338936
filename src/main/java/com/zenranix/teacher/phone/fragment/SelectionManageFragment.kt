/*
 * Shows a bottom-sheet grid of already picked items, where two quick clicks on one item remove it.
 * show must be called with the list before the dialog appears, and onViewCreated then fills a
 * DataBindingAdapter from that list through createLayout and sizes the grid with getSpanCount.
 * Every removal goes through the shared event object, which drops the item from the adapter,
 * reports it to the OnRemoveListener and updates the count and the empty placeholder. The nested
 * subclasses supply the item layout and the column count for images, videos and chapters.
 */
package com.zenranix.teacher.phone.fragment

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.DividerDecoration
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration
import com.zenranix.teacher.phone.adapter.delegate.ChapterImpl
import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.adapter.delegate.VideoWrapperImpl
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.model.ImageWrapper
import com.zenranix.teacher.phone.model.VideoWrapper
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.starter.fragment.BaseBottomDialogFragment
import com.wellero.base.model.Chapter

abstract class SelectionManageFragment<Data> : BaseBottomDialogFragment() {

    lateinit var dataList: List<Data>
    lateinit var adapter: DataBindingAdapter

    lateinit var rv: RecyclerView
    lateinit var countTv: AppCompatTextView
    lateinit var finishBtn: AppCompatTextView
    lateinit var placeHolder: AppCompatTextView

    /**
     * Every subclass is shown under the base class name as its tag, and the method returns this so
     * a call such as setOnRemoveListener can be chained.
     */
    fun show(fg: FragmentManager, dataList: List<Data>) : SelectionManageFragment<Data> {
        this.dataList = dataList
        show(fg, SelectionManageFragment::class.java.name)
        return this
    }

    abstract fun getSpanCount(): Int
    abstract fun createLayout(data: Data) : LayoutImpl<*>

    /**
     * The same object is passed to every item layout, so time and v track the last click across
     * all rows.
     */
    val event = object: EventImpl<Data> {
        var time = 0L
        var v: View? = null
        // Two clicks on the same view within 400 ms count as a double click
        override fun onClick(view: View, t: Data) {
            val newTime = System.currentTimeMillis()
            if (view != v) {
                time = newTime
                v = view
            } else {
                // Example: a first click at 1000 ms stores 1000, a click at 1500 is 500 ms later
                // and only restarts the timer, and a click at 1300 is 300 ms later and counts as a
                // double click.
                if (newTime - time > 400) {
                    time = newTime
                } else {
                    onDoubleClick(view, t)
                    // Clearing both fields means a third quick click starts a new pair instead of
                    // removing again.
                    time = 0L
                    v = null
                }
            }
        }

        override fun onLongClick(view: View, t: Data): Boolean {
            return true
        }

        fun onDoubleClick(view: View, t: Data) {
            // The item leaves the adapter before the listener hears of it, and the count is read
            // afterwards so it already excludes the item.
            adapter.remove(t).autoNotify()
            notifyRemove(t)

            refreshCount()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A dialog that the system recreates has lost the list and the listener that its opener
        // handed it, so it closes.
        if (!this::dataList.isInitialized) {
            dismiss()
            return null
        }
        return inflater.inflate(R.layout.fragment_manage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = DataBindingAdapter(context)
        rv = view.findViewById(com.aldezo.live.R.id.recycler_view)
        // The cast throws unless the inflated RecyclerView already has a GridLayoutManager, and
        // only its span count is changed here.
        val glm: GridLayoutManager = rv.layoutManager as GridLayoutManager
        glm.spanCount = getSpanCount()

        rv.adapter = adapter
        // Each item's layout is built by the subclass through createLayout.
        adapter.addAll(dataList, object : Converter<Data, LayoutImpl<*>> {
            override fun convert(data: Data, adapter: DataBindingAdapter): LayoutImpl<*> {
                return createLayout(data)
            }

        }).autoNotify()

        countTv = view.findViewById(R.id.countTv)

        finishBtn = view.findViewById(R.id.finish_btn)
        finishBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        placeHolder = view.findViewById(R.id.placeHolder)

        // This first call needs countTv and placeHolder, so it comes after both are found.
        refreshCount()
    }

    private fun refreshCount() {
        // The count is read from the adapter, not from dataList, so removals are reflected; at 0
        // the placeholder shows.
        val count = adapter.getDataSize()
        countTv.text = getString(R.string.text_already_selected, count)
        placeHolder.visibility = if (count == 0) View.VISIBLE else View.GONE
    }

    /**
     * Stays null until setOnRemoveListener is called, and notifyRemove does nothing while it is
     * null.
     */
    private var removeListener: OnRemoveListener<Data>? = null
    fun notifyRemove(data: Data) {
        removeListener?.onRemove(data)
    }
    fun setOnRemoveListener(listener: OnRemoveListener<Data>) {
        removeListener = listener
    }

    interface OnRemoveListener<Data> {
        fun onRemove(t: Data)
    }

    class ImgManageFragment : SelectionManageFragment<ImageWrapper>() {
        override fun createLayout(data: ImageWrapper): LayoutImpl<*> = ImageBindingImpl(data, event)
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The decoration is added after super.onViewCreated, because rv is only assigned
            // there.
            rv.addItemDecoration(GridSpaceDecoration(context!!, R.dimen.margin_4))
        }

        override fun getSpanCount(): Int {
            return resources.getInteger(R.integer.media_span_count)
        }
    }

    class VideoWrapperManageFragment : SelectionManageFragment<VideoWrapper>() {
        override fun createLayout(data: VideoWrapper): LayoutImpl<*> = VideoWrapperImpl(data, event)

        override fun getSpanCount(): Int {
            return resources.getInteger(R.integer.media_video_span_count)
        }
    }

    /**
     * One column with dividers, so chapters form a plain list.
     */
    class ChapterManageFragment : SelectionManageFragment<Chapter>() {
        override fun createLayout(data: Chapter): LayoutImpl<*> = ChapterImpl(data, event)

        override fun getSpanCount(): Int {
            return 1
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            rv.addItemDecoration(DividerDecoration(context))
        }
    }

}
