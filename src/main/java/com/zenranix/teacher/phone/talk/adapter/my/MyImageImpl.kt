/*
 * Models an image message sent by the current user on top of TIMImgImpl and adds an optional local
 * placeholder file. When that file is present, the reported image size comes from the file's own
 * pixel dimensions instead of the base class. Otherwise the base size is used. It pairs with
 * MyImageHolder and the self image layout.
 */
package com.zenranix.teacher.phone.talk.adapter.my

import android.graphics.BitmapFactory
import android.util.Size

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.adapter.event.EventImpl
import com.zenranix.teacher.phone.talk.adapter.TIMImgImpl
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMUserProfile

import java.io.File

class MyImageImpl(ele: TIMImageElem, elemIndex: Int, msg: TIMMessage, sender: TIMUserProfile, val placeHolder: File?, event: EventImpl<TIMImgImpl>) : TIMImgImpl(ele, elemIndex, msg, sender, event) {

    override fun getHolderClass(): Class<MyImageHolder> {
        return MyImageHolder::class.java
    }

    override fun getImageSize(): Size {
        if (placeHolder != null) {
            return getDropboxIMGSize(placeHolder)
        }
        return super.getImageSize()
    }

    /**
     * Reads only the image header. With inJustDecodeBounds set, decodeFile returns no bitmap but
     * fills outWidth and outHeight, so a 1080x1920 file gives Size(1080, 1920). If the file cannot
     * be decoded, both outputs are -1.
     */
    private fun getDropboxIMGSize(file: File): Size {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        val imageHeight = options.outHeight
        val imageWidth = options.outWidth
        return Size(imageWidth, imageHeight)
    }

    override fun getLayout(): Int {
        return R.layout.layout_tim_self_img
    }

}
