/*
 * Image group screen for the user's own store. It pages through the group's images, adds photos
 * from the camera or gallery once permission is granted, and opens a viewer when an image is
 * tapped. Picked files appear at once as local rows. They are then uploaded one at a time on an IO
 * thread, and each result replaces its row on the main thread. When every upload has finished, the
 * footer is reset and the store screen is notified for this group's type. Uploads still running
 * are dropped in onDestroy.
 */
package com.zenranix.teacher.phone.fragment.group

import android.Manifest
import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.activity.MyStoreActivity
import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.model.ImageWrapper
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.permission.Callback
import com.github.ixretro.permission.PH
import com.github.ixretro.picker.MultipleCallback
import com.github.ixretro.picker.Picker
import com.github.ixretro.picker.SingleCallback
import com.github.ixretro.selector.Path
import com.wellero.base.Router
import com.wellero.base.api.Api
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.MaterialImage
import com.wellero.base.utils.PickerHelper
import com.nulldreams.notify.toast.ToastCenter

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.io.File

class GroupDetailImageMyStoreFragment : GroupDetailMyStoreFragment<MaterialImage, ImageWrapper, ImageBindingImpl>() {

    /**
     * Holds the upload subscriptions so onDestroy can clear them.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Joins the ids with commas, with none before the first id or after the last. For example,
     * images 3, 7 and 9 give "3,7,9".
     */
    override fun getSelectedIds(selectedList: MutableList<ImageWrapper>): String {
        var idStr = StringBuilder()
        for ((index, image) in selectedList.withIndex()) {
            if (index > 0) {
                idStr.append(',')
            }
            idStr.append(image.id)
        }
        return idStr.toString()
    }

    override fun onCreateUniqueMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_group_store_edit_bar_img, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.from_camera -> {
                // The camera opens only after CAMERA permission is granted. Denial and cancel do
                // nothing.
                PH.ask(Manifest.permission.CAMERA).go(context, object : Callback {
                    override fun onGranted(permissions: MutableList<String>) {
                        // The picker writes the photo to this temp file, which is then added as a
                        // single item.
                        val output = PickerHelper.generateTempImage(activity)
                        Picker.camera().image().output(output).go(context, object : SingleCallback {
                            override fun onGet(id: String, uri: Uri, file: File) {
                                addImages(mutableListOf(file))
                            }

                            override fun onCancel(id: String) {
                            }

                        })
                    }

                    override fun onDenied(permission: String) {
                    }

                })
                return true
            }
            R.id.from_gallery -> {
                PH.ask(Manifest.permission.READ_EXTERNAL_STORAGE).go(context, object : Callback {
                    override fun onGranted(permissions: MutableList<String>) {
                        // Several images may be picked, and all of them go to addImages in one
                        // call.
                        Picker.gallery().image().multiple(true).go(context, object : MultipleCallback {
                            override fun onGet(id: String, uris: MutableList<Uri>, files: MutableList<File>) {
                                addImages(files)
                            }

                            override fun onCancel(id: String) {
                            }

                        })
                    }

                    override fun onDenied(permission: String) {
                    }

                })
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onClickEvent(view: View, wrapper: ImageWrapper) {
        // Collects the ImageWrapper of every ImageBindingImpl row through its getSource method, so
        // the viewer gets all images in list order. The tapped image's index in that list is where
        // the viewer starts.
        val list = adapter.getDataSelector(ImageBindingImpl::class.java).extractAll<ImageWrapper>(Path.with<ImageBindingImpl, ImageWrapper>(ImageBindingImpl::class.java, ImageWrapper::class.java).methodWith("getSource"))
        val implList = list.map {
            it.toImageImpl()
        }
        Router.viewImages(context!!, implList.toMutableList(), list.indexOf(wrapper), "store")
    }

    override fun getCall() = Api.getService().getImagesInGroup(
            group().id, page(), AppConfig.PAGE_SIZE)

    /**
     * Wraps each result in an ImageWrapper and passes event() as the handler, the same way the
     * upload path builds its rows.
     */
    override fun convert(src: MaterialImage, adapter: DataBindingAdapter) = ImageBindingImpl(ImageWrapper(src), event())

    // Shows local placeholders first, then uploads each file and swaps in the server result under the same id.
    private fun addImages(list: List<File>) {
        // Ids are collected in the same order as the files during conversion. This lets zipWith
        // pair each file with the id of its own placeholder.
        val ids = ArrayList<String>()
        adapter.addAll(list, Converter { src, adapter ->
            val l = ImageBindingImpl(ImageWrapper(src), event())
            ids.add(l.id())
            l
        }).autoNotify()
        val me = AccountManager.getInstance().admin
        disposables.add(Flowable.fromIterable(list).zipWith(ids, BiFunction<File, String, ImageBindingImpl> { file, id ->
            val res = Api.addImageToGroup(group().id, me.admin_id, file).execute()
            val r = res.body()
            // Only the first returned item is used. A failed, empty or body-less response gives a
            // local row built from the file, so the placeholder is still replaced either way.
            if (res.isSuccessful && r != null && r.data != null && !(r.data!!.isEmpty())) {
                val impl = ImageBindingImpl(ImageWrapper(r.data!![0]), event())
                impl.setId(id)
                impl
            } else {
                val impl = ImageBindingImpl(ImageWrapper(file), event())
                impl.setId(id)
                impl
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext { adapter.replace(it).autoNotify() }
                .doOnComplete {
                    adapter.notifySuccessFooter()
                    // Runs only after every file has been processed, so the store screen is
                    // notified once per batch.
                    MyStoreActivity.MyMediaFragment.notifyMyStoreChanged(context!!, group().type)
                }
                .subscribe({}, { t ->
                    ToastCenter.with(context).text(t.message).showShort()
                    // An error ends the stream, so any later files keep their local placeholders.
                    // The message is shown as a toast, and the footer is reset just as it is on
                    // completion.
                    adapter.notifySuccessFooter()
                }))
    }
}
