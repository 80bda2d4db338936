/*
 * Once gallery permission is granted, opens the image picker with multiple selection and passes
 * all chosen files to the chat's sendImage in one call. Cancelling the picker or denying
 * permission does nothing.
 */
package com.zenranix.teacher.phone.activity

import com.github.ixretro.permission.Callback
import com.github.ixretro.picker.MultipleCallback
import com.github.ixretro.picker.Picker
import java.io.File
import android.net.Uri

class ChatRoomActivityGalleryPermissionCallback(private val activity : ChatRoomActivity) : Callback{
    override fun onGranted(permissions: MutableList<String>) {
        Picker.gallery()
                .image().multiple(true)
                .go(activity, object : MultipleCallback {
                    override fun onGet(id: String, uris: MutableList<Uri>, files: MutableList<File>) {
                        activity.sendImage(files)
                    }

                    override fun onCancel(id: String) {

                    }
                })
    }

    override fun onDenied(permission: String) {

    }

}
