/*
 * Click handling for group entries, with a shared default instance in the companion object. A tap
 * on the group opens its chat room, and a tap on its face opens its info screen. Both use the
 * group id.
 */
package com.zenranix.teacher.phone.talk.event

import android.view.View

import com.zenranix.teacher.phone.activity.ChatInfoActivity
import com.zenranix.teacher.phone.activity.ChatRoomActivity
import com.zenranix.teacher.phone.talk.TalkGroup
import com.tencent.imsdk.TIMConversationType

interface TalkGroupEvent {
    fun onGroupClick(view: View, info: TalkGroup)
    fun onGroupFaceClick(view: View, info: TalkGroup)
    companion object {
        val instance: TalkGroupEvent = object : TalkGroupEvent {
            override fun onGroupClick(view: View, info: TalkGroup) {
                ChatRoomActivity.navToTalkGroup(view.context, info.id)
            }

            override fun onGroupFaceClick(view: View, info: TalkGroup) {
                // The info screen takes a conversation type with the id, so Group is passed here.
                ChatInfoActivity.navToMe(view.context, TIMConversationType.Group, info.id)
            }
        }
    }
}
