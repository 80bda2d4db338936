/*
 * Extension checks on group members: teacher by case-insensitive user prefix, and current login
 * user.
 */
package com.zenranix.teacher.phone.talk

import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMManager

fun TIMGroupMemberInfo.isTeacher() = user.startsWith("teacher", true)

fun TIMGroupMemberInfo.isMe() = TIMManager.getInstance().loginUser == user
