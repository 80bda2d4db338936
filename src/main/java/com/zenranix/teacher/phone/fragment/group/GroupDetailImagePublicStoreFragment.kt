/*
 * Read-only image group screen for the public store. It loads the group's images 24 per page and
 * wraps each one in an ImageBindingImpl with a private click handler. Tapping an image opens the
 * viewer over every image in the list, starting at the tapped one. Long clicks return false, so
 * they are not consumed.
 */
package com.zenranix.teacher.phone.fragment.group

import android.view.View

import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.model.ImageWrapper
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.selector.Path
import com.wellero.base.Router
import com.wellero.base.api.Api
import com.wellero.base.model.MaterialImage
import com.wellero.base.model.Return

import retrofit2.Call

class GroupDetailImagePublicStoreFragment : GroupDetailPublicStoreFragment<MaterialImage, ImageWrapper, ImageBindingImpl>() {

    override fun getCall(): Call<Return<List<MaterialImage>>> = Api.getService().getImagesInGroup(
            group().id, page(), 24)

    /**
     * Data is assumed non-null, so a null item throws here.
     */
    override fun convert(data: MaterialImage?, adapter: DataBindingAdapter) = ImageBindingImpl(data!!, event)

    private val event = object : EventImpl<ImageWrapper> {

        override fun onClick(view: View, t: ImageWrapper) {
            // Gathers every row's ImageWrapper through getSource, so the viewer receives the whole
            // list in order.
            val list = adapter.getDataSelector(ImageBindingImpl::class.java).extractAll<ImageWrapper>(Path.with<ImageBindingImpl, ImageWrapper>(ImageBindingImpl::class.java, ImageWrapper::class.java).methodWith("getSource"))
            val implList = list.map {
                it.toImageImpl()
            }
            // The tapped wrapper's position in that list is where the viewer starts.
            Router.viewImages(context!!, implList.toMutableList(), list.indexOf(t), "store")
        }

        override fun onLongClick(view: View, t: ImageWrapper) = false

    }

}
