/*
 * Once camera permission is granted, opens the camera picker writing to a fresh temporary image
 * from PickerHelper, and sends the captured file to the chat as a one-image list. Cancelling the
 * camera or denying permission does nothing.
 */
package com.zenranix.teacher.phone.activity

import com.github.ixretro.permission.Callback
import com.github.ixretro.picker.Picker
import com.github.ixretro.picker.SingleCallback
import com.wellero.base.utils.PickerHelper
import android.net.Uri
import java.io.File

class ChatRoomActivityCameraPermissionCallback(private val activity: ChatRoomActivity) : Callback {
    override fun onGranted(permissions: MutableList<String>) {
        Picker.camera().image()
                .output(PickerHelper.generateTempImage(activity))
                .go(activity, object : SingleCallback {
                    override fun onGet(id: String, uri: Uri, file: File) {
                        activity.sendImage(listOf(file))
                    }

                    override fun onCancel(id: String) {

                    }
                })
    }

    override fun onDenied(permission: String) {

    }
}
