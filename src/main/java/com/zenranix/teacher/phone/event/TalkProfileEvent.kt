/*
 * Click callbacks for a talk profile: field handlers receive the tapped view and the UserInfo,
 * onAvatarClick also the ChatFriend, and onSendMessage only the view and ChatFriend.
 */
package com.zenranix.teacher.phone.event

import android.view.View
import com.wellero.base.model.ChatFriend
import com.wellero.base.model.UserInfo

interface TalkProfileEvent {
    fun onAvatarClick(view: View, friend: ChatFriend, info: UserInfo)
    fun onSchoolClick(view: View, info: UserInfo)
    fun onProvinceClick(view: View, info: UserInfo)
    fun onScoreClick(view: View, info: UserInfo)
    fun onGradeClick(view: View, info: UserInfo)
    fun onClassClick(view: View, info: UserInfo)
    fun onPhoneNumberClick(view: View, info: UserInfo)
    fun onSendMessage(view: View, friend: ChatFriend)
}
