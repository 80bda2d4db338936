// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Gives the new group's id; the creator is its owner. */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.createGroup(param));
    }

    /** The owner has to hand the group over first. */
    public void quitGroup(String groupId, TIMCallBack cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.quitGroup(groupId));
    }

    /** Joins at once as a normal member. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        TIMServerCore.call(cb, () -> {
            String me = TIMServerCore.requireMe();
            TIMServerCore.Group g = TIMServerCore.group(groupId);
            if (g.members.containsKey(me)) throw new TIMServerCore.Fail(TIMServerCore.ERR_ALREADY_MEMBER, "already a member");
            List<String> joined = new ArrayList<>();
            joined.add(me);
            TIMServerCore.join(g, me, joined);
        });
    }

    /** The group type is not told apart in memory. */
    public static class CreateGroupParam {
        final String name;
        String introduction;
        String notification;
        String faceUrl;
        final List<TIMGroupMemberInfo> members = new ArrayList<>();

        public CreateGroupParam(String type, String name) {
            this.name = name;
        }

        public CreateGroupParam setIntroduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        public CreateGroupParam setNotification(String notification) {
            this.notification = notification;
            return this;
        }

        public CreateGroupParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }

        public void setMembers(List<TIMGroupMemberInfo> members) {
            this.members.clear();
            this.members.addAll(members);
        }
    }
}
