// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMServerCore;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    /** The groups the signed-in user is a member of. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        TIMServerCore.call(cb, TIMServerCore::groupList);
    }

    /** Fails when one of the groups does not exist. */
    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.groupDetails(groupIds));
    }

    /** The role is NotMember when the signed-in user is not in the group. */
    public void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> cb) {
        TIMServerCore.call(cb, () -> new TIMGroupSelfInfo(TIMServerCore.selfRole(groupId)));
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.members(groupId));
    }

    /** Any member may change the info; unset fields keep their values. */
    public void modifyGroupInfo(ModifyGroupInfoParam p, TIMCallBack cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.modifyGroup(p.groupId, p.groupName, p.introduction, p.notification, p.faceUrl));
    }

    public void inviteGroupMember(String groupId, List<String> identifiers, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.invite(groupId, identifiers));
    }

    /** Only the owner can hand the group to another member; the old owner becomes a normal member. */
    public void modifyGroupOwner(String groupId, String newOwner, TIMCallBack cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.modifyOwner(groupId, newOwner));
    }

    public static class ModifyGroupInfoParam {
        final String groupId;
        private String groupName;
        private String introduction;
        private String notification;
        private String faceUrl;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getNotification() {
            return notification;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
    }
}
