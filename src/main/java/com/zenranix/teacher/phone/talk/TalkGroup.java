/*
 * Holds a chat group's id, display name and face image address. It can be built from plain strings
 * or from any of the three IM SDK group info types. Two instances are equal when their ids match,
 * regardless of name or face.
 */
package com.zenranix.teacher.phone.talk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

public class TalkGroup {

    public String id;

    public String name;

    public String face;

    /**
     * Only the id is known here, so name and face start as empty strings rather than null.
     */
    public TalkGroup(String id) {
        this.id = id;
        this.name = "";
        this.face = "";
    }

    public TalkGroup(String id, String name, String face) {
        this.id = id;
        this.name = name;
        this.face = face;
    }

    public TalkGroup(TIMGroupDetailInfo info) {
        this.id = info.getGroupId();
        this.name = info.getGroupName();
        this.face = info.getFaceUrl();
    }

    public TalkGroup(TIMGroupBaseInfo info) {
        this.id = info.getGroupId();
        this.name = info.getGroupName();
        this.face = info.getFaceUrl();
    }

    /**
     * The cache info wraps a group info, and all three fields are read from that inner object.
     */
    public TalkGroup(TIMGroupCacheInfo info) {
        this.id = info.getGroupInfo().getGroupId();
        this.name = info.getGroupInfo().getGroupName();
        this.face = info.getGroupInfo().getFaceUrl();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TalkGroup) {
            return ((TalkGroup) obj).id.equals(id);
        }
        return false;
    }
}
