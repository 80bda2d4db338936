/*
 * Keeps Talk.sIdProfileMap up to date, keyed by user identifier, when friends are added or their
 * profiles change; deletions and friend requests are only logged.
 */
package com.zenranix.teacher.phone

import android.util.Log

import com.tencent.imsdk.TIMSNSChangeInfo
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener

/**
 * 信息改变提醒，包括资料改变、添加好友、好友申请、删除好友等
 */
internal class TalkFriendshipProxyListener : TIMFriendshipProxyListener {
    override fun OnAddFriends(users: List<TIMUserProfile>) {
        for (timUserProfile in users) {
            // A newer profile for the same identifier replaces the older entry.
            Talk.sIdProfileMap[timUserProfile.identifier] = timUserProfile
        }
    }

    override fun OnDelFriends(identifiers: List<String>) {
        // Entries for deleted friends remain in sIdProfileMap; only a log line is written.
        Log.i(Talk.TAG, "OnDelFriends")
    }

    override fun OnFriendProfileUpdate(profiles: List<TIMUserProfile>) {
        for (timUserProfile in profiles) {
            Talk.sIdProfileMap[timUserProfile.identifier] = timUserProfile
        }
    }

    override fun OnAddFriendReqs(reqs: List<TIMSNSChangeInfo>) {
        Log.i(Talk.TAG, "OnAddFriendReqs")
    }
}
