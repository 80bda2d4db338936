/*
 * A dialog that lets the user pick chapters of one course from a list fetched over the network,
 * with the chapters passed in at opening marked as already chosen. The companion show stores the
 * course and the earlier choice before showing. onViewCreated fills the header, wires the adapter
 * to a multiple selection and disables the confirm button on first layout. loadChapters then fills
 * the list, reselects the earlier chapters and enables confirm. Each select or unselect is passed
 * to the listener at once, while the positive button hands it the whole selected list.
 */
package com.zenranix.teacher.phone.fragment

import android.os.Bundle
import android.content.DialogInterface
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.decoration.DividerDecoration
import com.zenranix.teacher.phone.adapter.delegate.ChapterImpl
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.adapter.selection.MultipleSelection
import com.github.ixretro.starter.fragment.BaseDialogFragment
import com.github.ixretro.starter.widget.RatioImageView
import com.wellero.base.Bindings
import com.wellero.base.adapter.MyOneAdapter
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Chapter
import com.wellero.base.model.MetisCourse

class ChapterChooseFragment : BaseDialogFragment() {

    /**
     * onSelected and onUnselected fire per change, including the preselection done after loading;
     * onSelectedConfirm fires only from the positive button.
     */
    interface OnChooseListener {
        fun onSelected(chapter: Chapter)
        fun onUnselected(chapter: Chapter)
        fun onSelectedConfirm(chapters:List<Chapter>)
    }

    private var course: MetisCourse? = null
    private lateinit var adapter: MyOneAdapter
    /**
     * Read in loadChapters but set only by show, so a fragment built another way fails there with
     * an uninitialized-property error.
     */
    private lateinit var originalList: List<Chapter>
    private lateinit var selection: MultipleSelection
    private var chooseListener: OnChooseListener? = null

    /**
     * Handed to every ChapterImpl row, so a tap on a row sends that row's chapter to the
     * selection.
     */
    val event = object :ClickEventImpl<Chapter> {
        override fun onClick(view: View, t: Chapter) {
            selection.select(t)
        }
    }

    /**
     * The negative button has no listener, so cancelling reports nothing and the listener keeps
     * only the per-change calls.
     */
    private val positiveEvent = DialogInterface.OnClickListener { _, _ ->
        chooseListener?.onSelectedConfirm(selection.selectedData())
    }

    private val selectListener = object : MultipleSelection.OnSelectChangeListener {
        override fun onSelect(
            layout: LayoutImpl<*>,
            isAllSelected: Boolean,
            selectedCount: Int
        ) {
            // The cast relies on every row being a ChapterImpl that loadChapters built from a
            // Chapter.
            chooseListener?.onSelected(layout.source as Chapter)
        }

        override fun onUnSelect(
            layout: LayoutImpl<*>,
            isNothingSelected: Boolean,
            selectedCount: Int
        ) {
            chooseListener?.onUnselected(layout.source as Chapter)
        }
    }

    override fun onApplyDialogOptions(builder: AlertDialog.Builder) {

        builder.setNegativeButton(R.string.text_dialog_negative, null)
            .setPositiveButton(R.string.text_dialog_positive, positiveEvent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A dialog that the system recreates has lost the course, the chosen chapters and the
        // listener that its opener handed it, so it closes.
        if (course == null) {
            dismiss()
            return null
        }
        return inflater.inflate(R.layout.fragment_chapter_choose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // course is non-null here because onCreateView returns before inflating when it is null,
        // and then no view is created.
        Bindings.roundThumb(requireView().findViewById<RatioImageView>(R.id.thumb), course!!.preview_image)
        requireView().findViewById<AppCompatTextView>(R.id.title).text = course!!.title

        adapter = MyOneAdapter(context!!)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerDecoration(context))
        (requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // Started with its listener before loading, so the preselection in loadChapters already
        // reaches chooseListener.
        selection = adapter.multipleSelection().listenBy(selectListener).start()

        // Keep the confirm button disabled until the chapter list has loaded
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The dialog's buttons are looked up only once layout has run; the listener removes
            // itself so later layouts cannot disable the button again after onDataList enabled it.
            override fun onGlobalLayout() {
                val positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveBtn.isEnabled = false
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })

        loadChapters()
    }

    private fun loadChapters() {
        // This footer stays until the reply swaps it for the success, empty or failed footer; on
        // empty or error, confirm remains disabled.
        adapter.notifyLoadingFooter()

        val service = Api.getService()
        service.getMetisChapterList(course!!.course_id)
            .enqueue(object : SafeApiListCallback<Chapter>(this) {
                override fun onDataList(ts: List<Chapter>, message: String?) {
                    adapter.addAll(ts,object :Converter<Chapter,ChapterImpl>{
                        override fun convert(
                            source: Chapter?,
                            adapter: DataBindingAdapter
                        ): ChapterImpl {
                            return ChapterImpl(source!!, event).apply { selectable = true  }
                        }
                    }).autoNotify()

                    // Runs after addAll so the rows exist to be selected; each call also fires
                    // onSelected for that chapter.
                    originalList.forEach {
                        selection.select(it)
                    }

                    requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)



                    // The footer text is formatted with the number of loaded chapters, for example
                    // 12 for a 12-chapter reply.
                    adapter.notifySuccessFooter(getString(R.string.text_video_count_totally, ts.size))

                    val positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    positiveBtn.isEnabled = true
                }

                override fun onEmptyList(message: String?) {
                    adapter.notifyEmptyFooter()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    adapter.notifyFailedFooter()
                }

            })
    }

    fun setCourse(course: MetisCourse) {
        this.course = course
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // selection is assigned only in onViewCreated, so the guard skips release when that never
        // ran.
        if (this::selection.isInitialized) selection.end().release()
    }

    /**
     * With no listener set, every selection and confirm event is dropped.
     */
    fun setOnChooseListener(listener: OnChooseListener) {
        this.chooseListener = listener
    }

    companion object {
        fun show(
            fm: FragmentManager,
            course: MetisCourse,
            selectedChapters: List<Chapter>
        ): ChapterChooseFragment {
            val fragment = ChapterChooseFragment()
            // Course and earlier choice are set before show so onCreateView and loadChapters find
            // them.
            fragment.setCourse(course)
            fragment.originalList = selectedChapters
            fragment.show(fm, ChapterChooseFragment::class.java.name)
            return fragment
        }
    }
}
