/*
 * Listens to IM SDK group events for a chat room and acts only on events about the group the room
 * is showing, its peer. An update to that group refreshes the room's avatar and group name. Its
 * deletion shows a notice, and the room closes once the notice is dismissed. Every other event is
 * ignored.
 */
package com.zenranix.teacher.phone.activity

import android.support.v7.app.AlertDialog
import com.zenranix.teacher.phone.R
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo

class ChatRoomActivityGroupListener(private val activity: ChatRoomActivity) : TIMGroupAssistantListener {

    override fun onGroupUpdate(p0: TIMGroupCacheInfo?) {
        val imGroup = p0!!.groupInfo
        if (activity.peer == imGroup.groupId) {
            activity.showProfile(imGroup.faceUrl, imGroup.groupName)
        }
    }

    override fun onGroupAdd(p0: TIMGroupCacheInfo?) {

    }

    override fun onMemberQuit(p0: String?, p1: MutableList<String>?) {

    }

    override fun onMemberUpdate(p0: String?, p1: MutableList<TIMGroupMemberInfo>?) {

    }

    override fun onGroupDelete(p0: String?) {
        if (activity.peer == p0) {
            AlertDialog.Builder(activity)
                    .setMessage(R.string.text_group_removed)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener { activity.finish() }
                    .show()
        }
    }

    override fun onMemberJoin(p0: String?, p1: MutableList<TIMGroupMemberInfo>?) {

    }

}
