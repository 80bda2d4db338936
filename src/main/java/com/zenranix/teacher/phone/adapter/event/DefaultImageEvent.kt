/*
 * Opens an image viewer for a tapped image, gathering every image item in the adapter so the
 * viewer can page through all of them from the tapped one; the source label defaults to "other".
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View
import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.model.ImageWrapper
import com.github.ixretro.adapter.DataBindingAdapter
import com.github.ixretro.selector.Path
import com.wellero.base.Router
import com.wellero.base.impl.ImageImpl

open class DefaultImageEvent @JvmOverloads constructor(
    private val mAdapter: DataBindingAdapter,
    private val mSource: String = "other"
) : EventImpl<ImageWrapper> {

    override fun onClick(view: View, wrapper: ImageWrapper) {
        // Takes the source of each ImageBindingImpl in the adapter, calls toImageImpl on it and
        // returns the resulting ImageImpl list in adapter order.
        val list = mAdapter.getDataSelector(ImageBindingImpl::class.java)
            .extractAll(
                Path.with(
                    ImageBindingImpl::class.java,
                    ImageImpl::class.java
                )
                    .methodWith("getSource")
                    .methodWith("toImageImpl")
            )
        // The start index comes from indexOf on the tapped wrapper's converted image, so it
        // depends on ImageImpl equality; when nothing matches, indexOf yields -1.
        Router.viewImages(
            view.context,
            list,
            list.indexOf(wrapper.toImageImpl()),
            mSource
        )
    }

    override fun onLongClick(view: View, wrapper: ImageWrapper): Boolean {
        return false
    }
}
