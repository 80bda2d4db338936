/*
 * Caches the signed-in admin's chat contact groups in a process-wide object and looks up chat
 * friends by identifier within them. getContact requests the groups for the current admin, role
 * and studio, and stores a non-empty result in contactGroup. findUserByIdentifierAsync answers
 * from that cache when it holds groups and fetches first when it does not. Either way it reports a
 * found friend or not-found to a ChatFriendCallback.
 */
package com.zenranix.teacher.phone.vm

import android.content.Context
import android.util.Log

import com.wellero.base.MetaData
import com.wellero.base.api.Api
import com.wellero.base.impl.ApiListCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.ChatFriend
import com.wellero.base.model.ChatGroup

object ContactVM {
    /**
     * Null until the first fetch that returns groups; empty or failed fetches leave it unchanged.
     */
    internal var contactGroup: List<ChatGroup>? = null

    fun getContact(context: Context, callback: ApiListCallback<ChatGroup>) {
        val currentAdmin = AccountManager.getInstance().admin
        // With no signed-in admin no request is sent, and the passed callback gets no call from
        // here.
        if (currentAdmin != null) {
            Api.getService().getChatContacts(
                    currentAdmin.admin_id,
                    currentAdmin.user_role,
                    MetaData.studioID(context))
                    .enqueue(
                            object : ApiListCallback<ChatGroup>(callback) {
                                override fun onDataList(ts: List<ChatGroup>, message: String?) {
                                    contactGroup = ts
                                }

                                override fun onEmptyList(message: String?) {

                                }

                                override fun onError(errorCode: Int, errorMsg: String) {

                                }
                            })
        }
    }

    fun findUserByIdentifierAsync(context: Context, identifier: String, callback: ChatFriendCallback) {
        // A cached empty list counts as not loaded, so it triggers another fetch.
        if (contactGroup == null || contactGroup!!.isEmpty()) {
            getContact(context, object : ApiListCallback<ChatGroup>() {
                override fun onDataList(ts: List<ChatGroup>, message: String?) {
                    val friend = findUserByIdentifier(identifier)
                    if (friend != null) {
                        callback.onGet(friend)
                    } else {
                        callback.onNotFound()
                    }
                }

                // A failed fetch and an empty contact list are both reported as not-found, just
                // like a missing identifier.
                override fun onError(errorCode: Int, errorMsg: String) {
                    callback.onNotFound()
                }

                override fun onEmptyList(message: String?) {
                    callback.onNotFound()
                }
            })
        } else {
            val friend = findUserByIdentifier(identifier)
            if (friend != null) {
                callback.onGet(friend)
            } else {
                callback.onNotFound()
            }
        }
    }

    /**
     * Scans each group's users in order and returns the first match, so a user who appears in
     * several groups is taken from the first group listed; returns null when nothing is cached.
     */
    internal fun findUserByIdentifier(identifier: String): ChatFriend? {
        Log.v(TAG, "findUserBy identifier=$identifier")
        Log.v(TAG, "findUserBy $contactGroup")
        if (contactGroup == null) {
            return null
        }
        for (group in contactGroup!!) {
            for (user in group.group_users) {
                if (user.identifier == identifier) {
                    return user
                }
            }
        }
        return null
    }

    private val TAG = ContactVM::class.java.simpleName

    interface ChatFriendCallback {
        fun onGet(friend: ChatFriend)
        fun onNotFound()
    }
}
