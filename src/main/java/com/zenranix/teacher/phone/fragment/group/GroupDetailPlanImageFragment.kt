/*
 * Shows the images of a plan group as a paged list and lets the user add more from the camera, the
 * gallery or two picker activities, keeping the group's id list in step with the adapter. Pages
 * are loaded through getCall, and images chosen in a picker activity are sent to
 * addImageToPlanGroup and handled by appendListCallback. Local files are first shown as
 * placeholders, then uploaded one at a time on the io scheduler, and each result replaces its
 * placeholder on the main thread. Upload subscriptions and the shared callback are both cleared in
 * onDestroyView.
 */
package com.zenranix.teacher.phone.fragment.group

import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.activity.MetisProviderActivity
import com.zenranix.teacher.phone.activity.StoreProviderActivity
import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.adapter.event.DefaultImageEvent
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.model.ImageWrapper
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.picker.MultipleCallback
import com.github.ixretro.picker.Picker
import com.github.ixretro.picker.SingleCallback
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.MaterialImage
import com.wellero.base.model.Return
import com.wellero.base.utils.PickerHelper
import com.nulldreams.notify.toast.ToastCenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import retrofit2.Call

class GroupDetailPlanImageFragment : GroupDetailPlanFragment<MaterialImage, ImageWrapper, ImageBindingImpl>() {

    /**
     * Shared by the Metis and store/share paths. Every outcome resets the footer to success,
     * undoing the loading footer that is set right after the request is enqueued.
     */
    private val appendListCallback = object : SafeApiListCallback<MaterialImage>(this, true) {
        override fun onDataList(ts: MutableList<MaterialImage>, message: String?) {
            getAdapter().addAll(ts, this@GroupDetailPlanImageFragment)
                    .autoNotify()
            // Ids are kept as strings, the same form afterRemoveItems removes, so the group's
            // record matches the rows in the adapter.
            group().append(ts.map { it.id.toString() })
            notifyGroupChanged()
            getAdapter().notifySuccessFooter()
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            ToastCenter.with(context).text(errorMsg).showShort()
            getAdapter().notifySuccessFooter()
        }

        override fun onEmptyList(message: String?) {
            ToastCenter.with(context).text(message).showShort()
            getAdapter().notifySuccessFooter()
        }
    }

    /**
     * Holds the upload streams started in addImages so that leaving the view can cancel them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Expects a non-null list; each removed wrapper's id is turned into a string before being
     * dropped from the group.
     */
    override fun afterRemoveItems(removedWs: List<ImageWrapper>?) {
        group().remove(removedWs!!.map {
            it.id.toString()
        })
        notifyGroupChanged()
    }

    /**
     * The comma goes in only once something has been written, so ids 4, 7, 9 give "4,7,9", one id
     * gives "4", and an empty list gives "".
     */
    override fun getSelectedIds(ws: MutableList<ImageWrapper>?): String {
        val sb = StringBuilder()
        ws!!.forEach {
            if (sb.isNotEmpty()) {
                sb.append(',')
            }
            sb.append(it.id)
        }
        return sb.toString()
    }

    private var event: EventImpl<ImageWrapper>? = null
    /**
     * Created on first call and cached. The long-click override returns false, so long clicks are
     * not consumed here.
     */
    override fun extraEvent(): EventImpl<ImageWrapper> {
        if (event == null) {
            event = object : DefaultImageEvent(adapter, "teach") {
                override fun onLongClick(view: View, wrapper: ImageWrapper): Boolean {
                    return false
                }
            }
        }
        return event!!
    }

    override fun convert(data: MaterialImage?, adapter: DataBindingAdapter): ImageBindingImpl {
        return ImageBindingImpl(data!!, event())
    }

    /**
     * Requests page page() of the current group, with AppConfig.PAGE_SIZE items per page.
     */
    override fun getCall(): Call<Return<List<MaterialImage>>> {
        return Api.getService().getImagesOfPlanGroup(group().id, page(), AppConfig.PAGE_SIZE)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // Clearing first stops the other mode's items from staying when the fragment switches
        // between the delete bar (select mode) and the add bar.
        menu!!.clear()
        inflater!!.inflate(if (isInSelectMode) R.menu.menu_group_plan_delete_bar else R.menu.menu_group_plan_img_edit_bar, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Camera, gallery and Metis return true. The store and share branch does not return, so it
        // still falls through to the result of super.
        when(item!!.itemId) {
            R.id.from_camera -> {
                // The photo is written to a temp file from PickerHelper, and that single file goes
                // through the vararg overload. Cancelling does nothing.
                Picker.camera().image()
                        .output(PickerHelper.generateTempImage(context))
                        .go(context, object : SingleCallback {
                            override fun onGet(id: String, uri: Uri, file: File) {
                                addImages(file)
                            }

                            override fun onCancel(id: String) {

                            }
                        })
                return true
            }
            R.id.from_gallery -> {
                // Multiple selection is on, so every chosen file is added as one batch.
                Picker.gallery().image()
                        .multiple(true)
                        .go(context, object : MultipleCallback {
                            override fun onGet(id: String, uris: MutableList<Uri>, files: MutableList<File>) {
                                addImages(files)
                            }

                            override fun onCancel(id: String) {

                            }
                        })
                return true
            }
            R.id.from_metis -> {
                getImageFromMetis()
                return true
            }
            R.id.from_store, R.id.from_share -> {
                getImageFromStore(item.itemId)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // CompositeDisposable.clear disposes any uploads in flight but leaves the container usable
        // if the view is created again.
        appendListCallback.clear()
        disposables.clear()
    }

    private fun getImageFromMetis() {
        MetisProviderActivity.getImages(context!!, object : MetisProviderActivity.Companion.OnGetListener {
            override fun onGet(ids: ArrayList<Int>) {
                // Picked ids are joined with commas, e.g. [3, 8] becomes "3,8". This path passes 1
                // as the second argument, the store path passes 3, and file uploads pass 2.
                Api.addImageToPlanGroup(group().id, 1, ids.joinToString(","), AccountManager.getInstance().admin.admin_id, null)
                        .enqueue(appendListCallback)
                adapter.notifyLoadingFooter()
            }
        })
    }

    private fun getImageFromStore(itemId: Int) {
        // The share flag is true only when the item was from_share. The activity already hands
        // back the ids as one string.
        StoreProviderActivity.getImageIds(context!!, itemId == R.id.from_share, object : StoreProviderActivity.Callback {
            override fun onSelected(ids: String) {
                Api.addImageToPlanGroup(group().id, 3, ids, AccountManager.getInstance().admin.admin_id, null)
                        .enqueue(appendListCallback)
                adapter.notifyLoadingFooter()
            }
        })
    }

    private fun addImages(vararg files: File) {
        addImages(files.asList())
    }

    // Local placeholders are shown first; each file is then uploaded and its item replaced by the result.
    private fun addImages(files: List<File>) {
        // Gets one id per placeholder binding, in the order the converter builds them. Each id is
        // later given to the matching result through setId, so the replacement carries its
        // placeholder's id.
        val ids = ArrayList<String>()
        adapter.addAll(files, Converter { t, adapter -> ImageBindingImpl(ImageWrapper(t), extraEvent()).apply {
            ids.add(id())
        } })
                .autoNotify()
        val me = AccountManager.getInstance().admin
        val uploaded = ArrayList<String>()
        // zipWith pairs the n-th file with the n-th placeholder id. The BiFunction runs on the io
        // scheduler and blocks on execute, so files upload one after another. An exception thrown
        // there ends the whole stream, which then reaches the error handler.
        disposables.add(Flowable.fromIterable(files)
                .zipWith(ids, BiFunction { t1, t2 ->
                    val resp = Api.addImageToPlanGroup(group().id, 2, "", me.admin_id, t1).execute()
                    // If the call failed or returned no items, a fresh local-file binding with the
                    // same id is built instead, so the placeholder stays as it was.
                    return@BiFunction if (resp.isSuccessful && resp.body()?.data?.isEmpty() == false) {
                        val wrapper = ImageWrapper(resp.body()?.data!![0])
                        ImageBindingImpl(wrapper, event()).apply {
                            setId(t2)
                            // Locked because ids are added on the io thread and drained on the
                            // main thread.
                            synchronized(uploaded) { uploaded.add(wrapper.id.toString()) }
                        }
                    } else {
                        ImageBindingImpl(ImageWrapper(t1), extraEvent()).apply {
                            setId(t2)
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { t ->
                    synchronized(uploaded) {
                        if (uploaded.isNotEmpty()) {
                            // toList copies the ids before clear, so the group gets the ids even
                            // after the shared list is emptied.
                            group().append(uploaded.toList())
                            uploaded.clear()
                        }
                    }
                    adapter.replace(t).autoNotify()
                }
                .doOnComplete {
                    // The footer reset and the group notification happen once, after every file
                    // has been handled.
                    adapter.notifySuccessFooter()
                    notifyGroupChanged()
                }
                .subscribe({ }, { t ->
                    ToastCenter.with(context).text(t.message).showShort()
                    // Errors get the same footer reset and group notification as completion, after
                    // the message is shown as a toast.
                    adapter.notifySuccessFooter()
                    notifyGroupChanged()
                }))
    }

}
