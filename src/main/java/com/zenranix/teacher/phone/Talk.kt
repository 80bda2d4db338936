/*
 * Wraps the Tencent IM SDK in one shared object for a chat client. init sets up the SDK, registers
 * listeners and logs in the stored account, and it must run before the send, group and profile
 * calls, which all go through SDK singletons. Profiles fetched here are cached in sIdProfileMap,
 * so findFriend can answer synchronously later. showNotify turns a message into a system
 * notification keyed by the conversation peer, unless setTalkingIdentifier has marked that peer's
 * chat as open.
 */
package com.zenranix.teacher.phone

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.NotificationCompat
import android.util.Log

import com.zenranix.teacher.phone.activity.ChatRoomActivity
import com.github.ixretro.starter.ILife
import com.wellero.base.MetaData
import com.wellero.base.manager.AccountManager
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMFriendshipSettings
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMGroupSettings
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMLogLevel
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMRefreshListener
import com.tencent.imsdk.TIMSdkConfig
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserConfig
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo
import com.tencent.imsdk.ext.group.TIMUserConfigGroupExt
import com.tencent.imsdk.ext.message.TIMManagerExt
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt
import com.tencent.imsdk.ext.sns.TIMUserConfigSnsExt

object Talk {
    internal val TAG = Talk::class.java.simpleName

    /**
     * Listener registries visible to the whole module; the register methods below keep each entry
     * unique.
     */
    internal val sTIMRefreshListeners = ArrayList<TIMRefreshListener>()
    internal val sSendListeners = ArrayList<SendMessageListener>()
    internal val sTIMGroupAssistantListener = ArrayList<TIMGroupAssistantListener>()

    /**
     * Peer of the chat currently on screen, or null; showNotify skips messages whose conversation
     * peer equals it, so null lets every conversation notify.
     */
    private var mTalkingIdentifier: String? = null

    const val ACTION_HISTORY_DELETED = "com.zenranix.teacher.phone.ACTION_HISTORY_DELETED"
    const val ACTION_CONVERSION_LIST_CHANGED = "com.zenranix.teacher.phone.ACTION_CONVERSION_LIST_CHANGED"

    /**
     * Cache from identifier to the last profile fetched for it; the fetches in this object
     * overwrite entries, and nothing in this object removes them.
     */
    internal val sIdProfileMap = HashMap<String, TIMUserProfile>()

    fun setTalkingIdentifier (id: String?) {
        mTalkingIdentifier = id
    }

    /**
     * Synchronous lookup that only sees profiles already fetched; it returns null for an
     * identifier not yet loaded, so callers needing a guaranteed answer use getProfileAsync.
     */
    fun findFriend (identifier: String) : TIMUserProfile? {
        return if (sIdProfileMap.containsKey(identifier)) sIdProfileMap[identifier] else null
    }

    fun getProfilesAsync (identifiers: List<String>, callBack: TIMValueCallBack<List<TIMUserProfile>>) {
        // Caches every returned profile by its identifier before forwarding the list, so
        // findFriend already sees them when callBack.onSuccess runs; errors pass through
        // unchanged.
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, object : TIMValueCallBack<List<TIMUserProfile>> {
            override fun onError(errorCode: Int, errorMsg: String) {
                callBack.onError(errorCode, errorMsg)
            }

            override fun onSuccess(timUserProfiles: List<TIMUserProfile>) {
                timUserProfiles.forEach {
                    sIdProfileMap[it.identifier] = it
                }
                callBack.onSuccess(timUserProfiles)
            }

        })
    }

    /**
     * Single-peer form of getProfilesAsync; on success it reports only the first returned profile,
     * so it relies on the result holding at least one entry (an empty list would throw
     * IndexOutOfBoundsException).
     */
    fun getProfileAsync (peer: String, listener: ProfileListener) {
        val identifiers = ArrayList<String>()
        identifiers.add(peer)
        getProfilesAsync(identifiers, object : TIMValueCallBack<List<TIMUserProfile>> {
            override fun onError(errorCode: Int, errorMsg: String) {

            }

            override fun onSuccess(timUserProfiles: List<TIMUserProfile>) {
                timUserProfiles.forEach {
                    sIdProfileMap[it.identifier] = it
                }
                listener.onProfile(timUserProfiles[0])
            }

        })
    }

    /**
     * The log path uses externalCacheDir with !!, so external cache storage must be available or
     * this throws; listeners receive the application context rather than the caller's context.
     */
    fun init (context: Context, loginCallback: TIMCallBack) {
        Log.v(TAG, "${TAG} init")
        val sdkConfig = TIMSdkConfig(MetaData.getTencentTalkAppId(context))
                .enableCrashReport(false)
                .enableLogPrint(false)
                .setLogLevel(TIMLogLevel.DEBUG)
                .setLogPath("${context.externalCacheDir!!.path}/log/tencent/")
                .setLogListener(TalkLogListener)
        TIMManager.getInstance().init(context.applicationContext, sdkConfig)
        TIMManager.getInstance().addMessageListener(TalkNewMessageListener(context.applicationContext))

        // The user config, with its listeners and storage options, is set before the login below.
        TIMManager.getInstance().setUserConfig(userConfig(context.applicationContext))

        // Login happens only when the account manager holds an admin account; otherwise init
        // returns after setup and loginCallback is never called.
        AccountManager.getInstance().admin?.also {
            TIMManager.getInstance().login(it.identifier, it.usersig, loginCallback)
            TIMManagerExt.getInstance().conversationList
        }
    }

    fun getGroupList (callBack: TIMValueCallBack<List<TIMGroupBaseInfo>>) {
        TIMGroupManagerExt.getInstance().getGroupList(callBack)
    }

    fun getGroupDetailList (ids: List<String>, callBack: TIMValueCallBack<List<TIMGroupDetailInfo>>) {
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(ids, callBack)
    }

    fun getSelfInfoInGroup (id: String, callback: TIMValueCallBack<TIMGroupSelfInfo>) {
        TIMGroupManagerExt.getInstance().getSelfInfo(id, callback)
    }

    fun getGroupDetail (id: String, callBack: TIMValueCallBack<TIMGroupDetailInfo>) {
        val ids = ArrayList<String>()
        ids.add(id)
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(ids, object : TIMValueCallBack<List<TIMGroupDetailInfo>> {
            override fun onError(errorCode: Int, errorMsg: String) {
                callBack.onError(errorCode, errorMsg)
            }

            override fun onSuccess(timGroupDetailInfos: List<TIMGroupDetailInfo>) {
                // Reports only the first detail entry, matching the single id requested; an empty
                // result list would throw.
                callBack.onSuccess(timGroupDetailInfos[0])
            }

        })
    }

    fun getGroupMembers (id: String, callBack: TIMValueCallBack<List<TIMGroupMemberInfo>>) {
        TIMGroupManagerExt.getInstance().getGroupMembers(id, callBack)
    }

    /**
     * Notifies only when the sender profile is known, the conversation is not the open chat, and
     * the first element is text, image or sound; any other first element produces nothing, and
     * later elements are never read.
     */
    internal fun showNotify (context: Context, msg: TIMMessage) {
        val profile = msg.senderProfile ?: return
        if (msg.conversation.peer == mTalkingIdentifier) {
            return
        }
        val elem = msg.getElement(0)
        val notifyText = if (elem is TIMTextElem) {
            elem.text
        } else if (elem is TIMImageElem) {
            context.getString(R.string.text_msg_img_type)
        } else  if (elem is TIMSoundElem) {
            context.getString(R.string.text_msg_voice_type)
        } else {
            return
        }
        val notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(context)
        val intent = Intent(context, ChatRoomActivity::class.java)
        intent.putExtra("peer", msg.conversation.peer)
        intent.putExtra("type", msg.conversation.type.name)
        intent.putExtra("isC2C", msg.conversation.type == TIMConversationType.C2C)
        // CLEAR_TOP with SINGLE_TOP reuses a ChatRoomActivity already on top of the stack instead
        // of starting another.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // The request code and the notification id are both the peer's hashCode, so each
        // conversation has one notification: a second message from peer "a" replaces the first
        // instead of stacking, and FLAG_UPDATE_CURRENT refreshes the intent extras.
        val pi = PendingIntent.getActivity(context, msg.conversation.peer.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentTitle(profile.nickName)
                .setContentText(notifyText)
                .setContentIntent(pi)
                .setTicker(profile.nickName + ":" + notifyText)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launcher)
        val notification = builder.build()
        // Auto-cancel removes the notification when the user taps it.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notifyManager.notify(msg.conversation.peer.hashCode(), notification)
    }

    /**
     * id must be the conversation peer, because it is hashed the same way showNotify hashes it;
     * any other string cancels none of showNotify's notifications.
     */
    fun dismissNotify (context: Context, id: String) {
        val notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifyManager.cancel(id.hashCode())
    }

    /**
     * Base settings and listeners are set first; each let then wraps the config in the next
     * extension type (message, relationship, group), so the setters after each wrap belong to that
     * extension. The returned value is the group extension, which wraps all the earlier layers.
     */
    private fun userConfig (context: Context) : TIMUserConfig {
        return TIMUserConfig().setGroupSettings(initGroupSettings())
            .setFriendshipSettings(initFriendshipSettings())
            .setUserStatusListener(TalkUserStatusListener())
            .setConnectionListener(TalkConnectionListener())
            .setGroupEventListener(TalkGroupEventListener)
            .setRefreshListener(TalkRefreshListener(context))
            // 消息扩展用户配置
            .let { TIMUserConfigMsgExt(it) }
            .enableStorage(true)
            .enableReadReceipt(true)
            // 关系链扩展用户配置
            .let { TIMUserConfigSnsExt(it) }
            .enableFriendshipStorage(true)
            .setFriendshipProxyListener(TalkFriendshipProxyListener())
            // 群组扩展用户配置
            .let { TIMUserConfigGroupExt(it) }
            .enableGroupStorage(true)
            .setGroupAssistantListener(TalkGroupAssistantListener())

    }

    private fun initFriendshipSettings () : TIMFriendshipSettings {
        return TIMFriendshipSettings()
    }

    private fun initGroupSettings () : TIMGroupSettings {
        return TIMGroupSettings()
    }

    /**
     * Builds a one-element text message and calls onPreSend after handing it to the conversation,
     * with a null bundle because text needs no extra data; the outcome arrives through
     * TalkSendMessageCallback.
     */
    fun sendMessage (text: String, peer: String, type: TIMConversationType, callBack: AbsTIMValueCallBack) {
        val conversation = TIMManager.getInstance().getConversation(type, peer)
        val message = TIMMessage()
        val textElem = TIMTextElem()
        textElem.text = text
        message.addElement(textElem)
        conversation.sendMessage(message, TalkSendMessageCallback(callBack, peer))
        callBack.onPreSend(message, null)
    }

    /**
     * Puts one image element per path into a single message, in list order, and passes the same
     * paths under key "paths" to onPreSend. An empty path list yields a message with no elements.
     */
    fun sendImgMessage (paths: List<String>, peer: String, type: TIMConversationType, callBack: AbsTIMValueCallBack) {
        val conversation = TIMManager.getInstance().getConversation(type, peer)
        val message = TIMMessage()
        val bundle = Bundle()

        val images = ArrayList<String>()
        paths.forEach {
            val img = TIMImageElem()
            img.path = it
            img.level = 0

            message.addElement(img)
            images.add(it)
        }
        bundle.putStringArrayList("paths", images)
        conversation.sendMessage(message, TalkSendImgMessageCallback(callBack, peer))
        callBack.onPreSend(message, bundle)
    }

    fun sendVoiceMessage (path: String, seconds: Int, peer: String, type: TIMConversationType, callBack: AbsTIMValueCallBack) {
        val conversation = TIMManager.getInstance().getConversation(type, peer)
        val message = TIMMessage()
        val elem = TIMSoundElem()
        elem.path = path
        elem.duration = seconds
        // A nonzero return from addElement is reported through callBack.onError and ends the call,
        // so neither the send nor onPreSend happens for that message.
        val ret = message.addElement(elem)
        if (ret != 0) {
            callBack.onError(ret, "add sound element failed")
            return
        }
        val bundle = Bundle()
        // The voice file path reaches onPreSend under key "path".
        bundle.putString("path", path)
        conversation.sendMessage(message, TalkSendVoiceMessageCallback(callBack, peer))
        callBack.onPreSend(message, bundle)
    }

    /**
     * Registration ignores a listener already present, so each appears at most once, and
     * unregister does nothing for one that is absent; the two pairs below follow the same pattern.
     */
    fun registerTIMRefreshListener (listener: TIMRefreshListener) {
        if (sTIMRefreshListeners.contains(listener)) return
        sTIMRefreshListeners.add(listener)
    }

    fun unregisterTIMRefreshListener (listener: TIMRefreshListener) {
        if (sTIMRefreshListeners.contains(listener)) {
            sTIMRefreshListeners.remove(listener)
        }
    }

    fun registerSendMessageListener (listener: SendMessageListener) {
        if (sSendListeners.contains(listener)) return
        sSendListeners.add(listener)
    }

    fun unregisterSendMessageListener (listener: SendMessageListener) {
        if (sSendListeners.contains(listener)) {
            sSendListeners.remove(listener)
        }
    }

    fun registerTIMGroupAssistantListener (listener: TIMGroupAssistantListener) {
        if (sTIMGroupAssistantListener.contains(listener)) return
        sTIMGroupAssistantListener.add(listener)
    }

    fun unregisterTIMGroupAssistantListener (listener: TIMGroupAssistantListener) {
        if (sTIMGroupAssistantListener.contains(listener)) {
            sTIMGroupAssistantListener.remove(listener)
        }
    }

    interface SendMessageListener {
        fun onSend (message: TIMMessage, to: String)
        fun onError (errorCode: Int, errorMsg: String, to: String)
        fun onReceive (messages: List<TIMMessage>)
    }

    interface ProfileListener {
        fun onProfile (profile: TIMUserProfile)
    }

    /**
     * onPreSend receives the built message once it has been handed to the conversation; the bundle
     * is null for text, holds "paths" for images and holds "path" for voice.
     */
    interface AbsTIMValueCallBack : TIMValueCallBack<TIMMessage> {
        fun onPreSend(message: TIMMessage, bundle: Bundle?)
    }

    /**
     * Delivers a result only while life reports alive, then drops the reference. It must therefore
     * be built with a non-null life and fire once: a second onSuccess or onError finds life null
     * and throws from !!. Subclasses implement onResult, and onFailed does nothing by default.
     */
    abstract class SafeTIMValueCallback<T>(var life: ILife?) : TIMValueCallBack<T> {
        final override fun onSuccess(result: T) {
            val life = this.life!!
            if (life.isAlive) {
                onResult(result)
            }
            this.life = null
        }

        final override fun onError(errorCode: Int, errorMsg: String?) {
            val life = this.life!!
            if (life.isAlive) {
                onFailed(errorCode, errorMsg)
            }
            this.life = null
        }

        abstract fun onResult(result: T)
        open fun onFailed(errorCode: Int, errorMsg: String?) {}
    }
}
