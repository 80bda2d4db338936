// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String user;
    TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;

    public TIMGroupMemberInfo(String identifier) {
        this.user = identifier;
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }
}
