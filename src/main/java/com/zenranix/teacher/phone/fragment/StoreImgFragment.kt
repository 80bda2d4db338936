/*
 * Supplies the image tab of StoreMediaFragment: its title, the API call for one page of a group's
 * images, and how a returned page becomes selectable ImageBindingImpl rows. A click on a row flips
 * that image's checked state through checkT by id, and the adapter then redraws so the mark
 * follows.
 */
package com.zenranix.teacher.phone.fragment

import android.content.Context
import android.view.View

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.delegate.ImageBindingImpl
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.model.ImageWrapper
import com.github.ixretro.adapter.Converter
import com.github.ixretro.adapter.DataBindingAdapter
import com.wellero.base.api.Api
import com.wellero.base.model.Group
import com.wellero.base.model.MaterialImage
import com.wellero.base.model.Return

import retrofit2.Call

class StoreImgFragment: StoreMediaFragment<MaterialImage>() {

    override fun getTitle(context: Context): CharSequence? = context.getString(R.string.title_pager_img)

    /**
     * Each request asks for one page of 24 images by the group's id.
     */
    override fun onLoadData(group: Group, page: Int): Call<Return<List<MaterialImage>>> = Api.getService().getImagesInGroup(group.group_id, page, 24)

    /**
     * Rows are appended, and each row starts as selected or not according to isTChecked, so
     * earlier choices carry onto new pages.
     */
    override fun onResultList(dataList: List<MaterialImage>, page: Int) {
        adapter.addAll(dataList, object : Converter<MaterialImage, ImageBindingImpl> {
            override fun convert(data: MaterialImage?, adapter: DataBindingAdapter): ImageBindingImpl {
                val imageBindingImpl = ImageBindingImpl(data!!, event)
                imageBindingImpl.selectable = true
                imageBindingImpl.isSelected = isTChecked(data.id)
                return imageBindingImpl
            }
        }).autoNotify()
    }

    private val event = object : EventImpl<ImageWrapper> {
        override fun onClick(view: View, t: ImageWrapper) {
            checkT(t.id, !isTChecked(t.id))
            // All rows are redrawn because no position is passed.
            adapter.notifyDataSetChanged()
        }

        override fun onLongClick(view: View, t: ImageWrapper): Boolean {
            // Returning false leaves the long press unconsumed.
            return false
        }
    }

}
