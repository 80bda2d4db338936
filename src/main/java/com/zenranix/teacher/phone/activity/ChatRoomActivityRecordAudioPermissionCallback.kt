package com.zenranix.teacher.phone.activity

import com.github.ixretro.permission.Callback

/**
 * Permission callback for audio recording whose grant and denial handlers both do nothing.
 */
class ChatRoomActivityRecordAudioPermissionCallback : Callback {
    override fun onGranted(permissions: MutableList<String>) {

    }

    override fun onDenied(permission: String) {

    }

}
