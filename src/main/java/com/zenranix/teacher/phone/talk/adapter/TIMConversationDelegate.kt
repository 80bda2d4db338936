/*
 * List item model for one IM conversation, drawn by TIMConversationHolder with
 * layout_tim_conversation. It holds the display user, built from either a user profile or group
 * info, and a running unread count. Callers add to that count, and the holder resets it to zero
 * when the row is tapped.
 */
package com.zenranix.teacher.phone.talk.adapter

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.talk.TalkUser
import com.github.ixretro.adapter.AbsLayoutImpl
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo

class TIMConversationDelegate(conversation: TIMConversation) : AbsLayoutImpl<TIMConversation>(conversation) {

    /**
     * Stays null until setProfile or setGroup is called.
     */
    var user: TalkUser? = null
        private set

    var unreadCount = 0

    fun setProfile(profile: TIMUserProfile) {
        user = TalkUser(profile)
    }

    fun setGroup(info: TIMGroupBaseInfo) {
        // A group is shown through the same TalkUser type, built from its id, name, face URL and
        // the Group conversation type.
        user = TalkUser(info.groupId, info.groupName, info.faceUrl, TIMConversationType.Group)
    }

    fun addUnreadCount(count: Int) {
        unreadCount += count
    }

    override fun getHolderClass(): Class<TIMConversationHolder> {
        return TIMConversationHolder::class.java
    }

    override fun getLayout(): Int {
        return R.layout.layout_tim_conversation
    }
}
