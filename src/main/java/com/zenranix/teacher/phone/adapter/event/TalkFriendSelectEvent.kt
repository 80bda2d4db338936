/*
 * Separate callbacks for a chat friend row: tapping the row, its checkbox, or its profile.
 */
package com.zenranix.teacher.phone.adapter.event

import android.view.View
import com.wellero.base.model.ChatFriend

interface TalkFriendSelectEvent {
    fun onItemClick(view: View, friend: ChatFriend)
    fun onCheckBoxClick(view: View, friend: ChatFriend)
    fun onProfileClick(view: View, friend: ChatFriend)
}
