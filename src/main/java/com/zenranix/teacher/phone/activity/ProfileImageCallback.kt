package com.zenranix.teacher.phone.activity

import android.net.Uri
import com.github.ixretro.picker.SingleCallback
import com.wellero.base.api.Api
import java.io.File

/**
 * Get profile from [ImageChooseDialog] and upload this file to server
 * [ProfileUploadCallback] handles the upload result
 */
class ProfileImageCallback(val clickListener: ChatInfoGroupClickListener) : SingleCallback {
    override fun onGet(id: String, uri: Uri, file: File) {
        Api.uploadImageFullUrl(file).enqueue(ProfileUploadCallback(this@ProfileImageCallback))
    }

    override fun onCancel(id: String) {

    }
}
