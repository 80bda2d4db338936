/*
 * Receives group and membership events from the IM SDK and logs each at verbose level with its
 * group id. It then passes the same arguments on to the listeners in
 * Talk.sTIMGroupAssistantListener. The list is read again at each event, so listeners registered
 * in Talk take effect from the next callback.
 */
package com.zenranix.teacher.phone

import android.util.Log

import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo

/**
 * 群组及群成员变更通知，转发给已注册的群组监听器
 */
internal class TalkGroupAssistantListener : TIMGroupAssistantListener {

    override fun onMemberJoin(groupId: String, memberInfos: List<TIMGroupMemberInfo>) {
        Log.v(Talk.TAG,"onMemberJoin groupId="+groupId)
        // Listeners are called in list order on the thread that delivers the event. With none
        // registered, the event is only logged. If one listener throws, the listeners after it are
        // skipped.
        for(listener in Talk.sTIMGroupAssistantListener){
            listener.onMemberJoin(groupId, memberInfos)
        }
    }

    override fun onMemberQuit(groupId: String, members: List<String>) {
        Log.v(Talk.TAG,"onMemberQuit groupId="+groupId)
        for(listener in Talk.sTIMGroupAssistantListener){
            listener.onMemberQuit(groupId, members)
        }
    }

    override fun onMemberUpdate(groupId: String, memberInfos: List<TIMGroupMemberInfo>) {
        Log.v(Talk.TAG,"onMemberUpdate groupId="+groupId)
        for(listener in Talk.sTIMGroupAssistantListener){
            listener.onMemberUpdate(groupId, memberInfos)
        }
    }

    override fun onGroupAdd(groupCacheInfo: TIMGroupCacheInfo) {
        // The group id for the log comes from the cache info's groupInfo; the whole cache info
        // object is passed on.
        Log.v(Talk.TAG,"onGroupAdd groupId="+groupCacheInfo.groupInfo.groupId)
        for(listener in Talk.sTIMGroupAssistantListener){
            listener.onGroupAdd(groupCacheInfo)
        }
    }

    override fun onGroupDelete(groupId: String) {
        Log.v(Talk.TAG,"onGroupDelete groupId="+groupId)
        for(listener in Talk.sTIMGroupAssistantListener){
            listener.onGroupDelete(groupId)
        }
    }

    override fun onGroupUpdate(groupCacheInfo: TIMGroupCacheInfo) {
        Log.v(Talk.TAG,"onGroupUpdate groupId="+groupCacheInfo.groupInfo.groupId)
        for(listener in Talk.sTIMGroupAssistantListener){
            listener.onGroupUpdate(groupCacheInfo)
        }
    }
}
