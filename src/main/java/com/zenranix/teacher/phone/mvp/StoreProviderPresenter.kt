/*
 * Loads a group's images or videos page by page from the API into a recycler adapter, and tracks
 * which items the user has picked. start() must run first: it creates the MultipleSelection and
 * registers the presenter as its listener. stop() drops the view and releases the selection.
 * loadResources sets a loading footer, then either appends the converted items through
 * onResultList or switches the footer to failed or empty. Each subclass keeps its own
 * selectedList, filled by onSelect and onUnSelect, which marks reloaded rows, builds the id string
 * and feeds the manage dialog.
 */
package com.zenranix.teacher.phone.mvp

import android.view.View

import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.adapter.delegate.VideoWrapperImpl
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.fragment.SelectionManageFragment
import com.zenranix.teacher.phone.model.ImageWrapper
import com.zenranix.teacher.phone.model.VideoWrapper
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.adapter.LayoutImpl
import com.github.ixretro.adapter.selection.MultipleSelection
import com.github.ixretro.starter.ILife
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.model.Chapter
import com.wellero.base.model.Group
import com.wellero.base.model.MaterialImage
import com.wellero.base.model.Return

import retrofit2.Call

abstract class StoreProviderPresenter<T>(var viewImpl: StoreProviderViewImpl?) : ILife, MultipleSelection.OnSelectChangeListener {

    /**
     * Set true in start and false in stop; the presenter is passed to SafeApiListCallback as its
     * ILife.
     */
    override var isAlive: Boolean = false
    /**
     * Lateinit, so reading it before start() throws UninitializedPropertyAccessException; this
     * includes stop() and every click handler.
     */
    lateinit var selection: MultipleSelection

    fun start() {
        isAlive = true
        // listenBy(this) routes the selection's changes to the subclass's onSelect and onUnSelect.
        selection = view().adapter().multipleSelection().start().listenBy(this)
    }

    fun stop() {
        isAlive = false
        // After this, view() throws, so nothing should call into the view once stopped.
        viewImpl = null
        selection.end().release()
    }

    fun loadResources(group: Group, page: Int) {
        // Page 0 is treated as a fresh load, so old rows are cleared before the request; later
        // pages append to what is there.
        if (page == 0) {
            view().adapter().clearData().autoNotify()
        }
        this.view().adapter().notifyLoadingFooter()
        this.getResourcesOfGroup(group, page).enqueue(object : SafeApiListCallback<T>(this@StoreProviderPresenter) {
            override fun onError(errorCode: Int, errorMsg: String) {
                this@StoreProviderPresenter.view().adapter().notifyFailedFooter()
            }

            override fun onDataList(ts: List<T>, message: String?) {
                if (page == 0) {
                    // Jumps to the top only on the first page, so loading further pages keeps the
                    // scroll position.
                    this@StoreProviderPresenter.view().recyclerView().scrollToPosition(0)
                }
                this@StoreProviderPresenter.onResultList(ts)
                this@StoreProviderPresenter.view().adapter().notifySuccessFooter()
            }

            override fun onEmptyList(message: String?) {
                this@StoreProviderPresenter.view().adapter().notifyEmptyFooter()
            }
        })
    }

    /**
     * Non-null assertion; throws NullPointerException if the view was never set or stop() has
     * cleared it.
     */
    internal fun view(): StoreProviderViewImpl = viewImpl!!

    /**
     * Returns an unsent Retrofit call; loadResources enqueues it, and its callback handles the
     * result.
     */
    abstract fun getResourcesOfGroup(group: Group, page: Int): Call<Return<List<T>>>

    abstract fun onResultList(ts: List<T>)

    abstract fun showManage()

    abstract fun getSpanCount(): Int

    abstract fun isSelected(id: Int): Boolean

    abstract fun getSelectedIds(): String

    class ImgPresenter(viewImpl: StoreProviderViewImpl) : StoreProviderPresenter<MaterialImage>(viewImpl) {

        private val selectedList = mutableListOf<ImageWrapper>()

        private val event = object : EventImpl<ImageWrapper> {
            override fun onClick(view: View, t: ImageWrapper) {
                this@ImgPresenter.selection.select(t)
            }

            override fun onLongClick(view: View, t: ImageWrapper): Boolean {
                return true
            }
        }

        private val removeListener = object : SelectionManageFragment.OnRemoveListener<ImageWrapper> {
            override fun onRemove(t: ImageWrapper) {
                this@ImgPresenter.selectedList.remove(t)
                this@ImgPresenter.selection.select(t)
            }
        }

        /**
         * The column count comes from an integer resource, so it can differ per device
         * configuration.
         */
        override fun getSpanCount(): Int = this.view().context().resources.getInteger(R.integer.media_span_count)

        /**
         * Linear scan by id over the picked items; createLayout uses it so rows rebuilt from a new
         * page keep their checked state.
         */
        override fun isSelected(id: Int): Boolean {
            for (wrapper in this.selectedList) {
                if (wrapper.id == id) {
                    return true
                }
            }
            return false
        }

        /**
         * The layout's source is cast to ImageWrapper, which throws ClassCastException if the
         * adapter holds another type; the count shown is the list size, not the library's
         * selectedCount.
         */
        override fun onSelect(layout: LayoutImpl<*>, isAllSelected: Boolean, selectedCount: Int) {
            this.selectedList.add(layout.sourceUnSafe as ImageWrapper)
            this.view().setCount(this.selectedList.size)
        }

        override fun onUnSelect(layout: LayoutImpl<*>, isNothingSelected: Boolean, selectedCount: Int) {
            // Removal is by equality; if the item is not in the list, nothing changes and the
            // count is re-sent as is.
            this.selectedList.remove(layout.sourceUnSafe as ImageWrapper)
            this.view().setCount(this.selectedList.size)
        }

        /**
         * The page index and the fixed AppConfig.PAGE_SIZE are passed straight to the service.
         */
        override fun getResourcesOfGroup(group: Group, page: Int): Call<Return<List<MaterialImage>>> {
            return Api.getService().getImagesInGroup(group.group_id, page, AppConfig.PAGE_SIZE)
        }

        override fun onResultList(ts: List<MaterialImage>) {
            this.view().adapter().addAll(ts, object : Converter<MaterialImage, ImageBindingImpl> {
                override fun convert(image: MaterialImage?, adapter: DataBindingAdapter): ImageBindingImpl {
                    // A null item from the converter fails here with NullPointerException.
                    return this@ImgPresenter.createLayout(image!!)
                }
            }).autoNotify()
        }

        override fun getSelectedIds(): String {
            val builder = StringBuilder()
            var i = 0
            // i counts the entries written, so a comma goes before every id except the first: ids
            // 4, 9, 12 give "4,9,12", and an empty list gives "".
            for (o in this.selectedList) {
                val i1 = i + 1
                if (i > 0) {
                    builder.append(',')
                }
                builder.append(o.id.toString())
                i = i1
            }
            return builder.toString()
        }

        private fun createLayout(t: MaterialImage): ImageBindingImpl {
            val impl = ImageBindingImpl(t, this.event)
            impl.isSelectable = true
            // Checked against pic_id, so this number must match the id held by the wrappers
            // collected in selectedList.
            impl.isSelected = isSelected(t.pic_id)
            return impl
        }

        override fun showManage() {
            // Hands the live selectedList to the dialog; removals made there come back through
            // removeListener.
            SelectionManageFragment.ImgManageFragment().show(this.view().getFM(), this.selectedList)
                    .setOnRemoveListener(this.removeListener)
        }

    }

    /**
     * Same flow as ImgPresenter for Chapter items; it uses the video span count resource and
     * video_id as the key for isSelected.
     */
    class VdoPresenter(viewImpl: StoreProviderViewImpl) : StoreProviderPresenter<Chapter>(viewImpl) {

        private val selectedList = mutableListOf<VideoWrapper>()

        private val event = object : EventImpl<VideoWrapper> {
            override fun onClick(view: View, t: VideoWrapper) {
                this@VdoPresenter.selection.select(t)
            }

            override fun onLongClick(view: View, t: VideoWrapper): Boolean {
                return true
            }
        }

        private val removeListener = object : SelectionManageFragment.OnRemoveListener<VideoWrapper> {
            override fun onRemove(t: VideoWrapper) {
                // Drops the item from the local list first, then passes it to the selection so the
                // adapter's state follows.
                this@VdoPresenter.selectedList.remove(t)
                this@VdoPresenter.selection.select(t)
            }
        }

        override fun getSpanCount(): Int = this.view().context().resources.getInteger(R.integer.group_video_span_count)

        override fun isSelected(id: Int): Boolean {
            for (wrapper in this.selectedList) {
                if (wrapper.id == id) {
                    return true
                }
            }
            return false
        }

        override fun onSelect(layout: LayoutImpl<*>, isAllSelected: Boolean, selectedCount: Int) {
            // Casts the source to VideoWrapper; a layout of any other source type throws here.
            this.selectedList.add(layout.sourceUnSafe as VideoWrapper)
            this.view().setCount(this.selectedList.size)
        }

        override fun onUnSelect(layout: LayoutImpl<*>, isNothingSelected: Boolean, selectedCount: Int) {
            this.selectedList.remove(layout.sourceUnSafe as VideoWrapper)
            this.view().setCount(this.selectedList.size)
        }

        override fun getResourcesOfGroup(group: Group, page: Int): Call<Return<List<Chapter>>> {
            return Api.getService().getVideosInGroup(group.group_id, page, AppConfig.PAGE_SIZE)
        }

        override fun onResultList(ts: List<Chapter>) {
            this.view().adapter().addAll(ts, object : Converter<Chapter, VideoWrapperImpl> {
                override fun convert(chapter: Chapter?, adapter: DataBindingAdapter): VideoWrapperImpl {
                    // Non-null assertion; a null chapter throws NullPointerException.
                    return this@VdoPresenter.createLayout(chapter!!)
                }
            }).autoNotify()
        }

        override fun getSelectedIds(): String {
            val builder = StringBuilder()
            var i = 0
            // Same joining as the image variant: a comma before every id except the first, and ""
            // when nothing is picked.
            for (o in this.selectedList) {
                val i1 = i + 1
                if (i > 0) {
                    builder.append(',')
                }
                builder.append(o.id.toString())
                i = i1
            }
            return builder.toString()
        }

        private fun createLayout(t: Chapter): VideoWrapperImpl {
            val impl = VideoWrapperImpl(t, this.event)
            impl.isSelectable = true
            impl.isSelected = isSelected(t.video_id)
            return impl
        }

        override fun showManage() {
            SelectionManageFragment.VideoWrapperManageFragment().show(this.view().getFM(), this.selectedList)
                    .setOnRemoveListener(this.removeListener)
        }

    }

}
