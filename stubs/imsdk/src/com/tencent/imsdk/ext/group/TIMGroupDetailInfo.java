// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfo extends TIMGroupBaseInfo {
    private final String introduction;
    private final String notification;

    public TIMGroupDetailInfo(String groupId, String groupName, String faceUrl, String introduction, String notification) {
        super(groupId, groupName, faceUrl);
        this.introduction = introduction;
        this.notification = notification;
    }

    public String getGroupIntroduction() {
        return introduction;
    }

    public String getGroupNotification() {
        return notification;
    }
}
