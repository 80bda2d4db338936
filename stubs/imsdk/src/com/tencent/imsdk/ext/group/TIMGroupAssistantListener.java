// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberInfo;

import java.util.List;

/** Group changes seen by the signed-in user: groups it joins or leaves, and its groups' members and info. */
public interface TIMGroupAssistantListener {
    void onMemberJoin(String groupId, List<TIMGroupMemberInfo> members);

    void onMemberQuit(String groupId, List<String> members);

    void onMemberUpdate(String groupId, List<TIMGroupMemberInfo> members);

    void onGroupAdd(TIMGroupCacheInfo info);

    void onGroupDelete(String groupId);

    void onGroupUpdate(TIMGroupCacheInfo info);
}
