/*
 * Holds a chat peer's id, display name, face image address and conversation type. Two instances
 * are equal when their ids match.
 */
package com.zenranix.teacher.phone.talk;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;

public class TalkUser {

    public String id;

    public String name;

    public String face;

    public TIMConversationType type;

    public TalkUser(String id, String name, String face, TIMConversationType type) {
        this.id = id;
        this.name = name;
        this.face = face;
        this.type = type;
    }

    public TalkUser(TIMUserProfile profile) {
        // A user profile always yields a one-to-one (C2C) conversation type.
        this(profile.getIdentifier(), profile.getNickName(), profile.getFaceUrl(), TIMConversationType.C2C);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TalkUser) {
            return ((TalkUser) o).id.equals(id);
        }
        return false;
    }
}
