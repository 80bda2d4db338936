// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Unknown identifiers come back with just the identifier. */
    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        TIMServerCore.call(cb, () -> {
            TIMServerCore.requireMe();
            List<TIMUserProfile> list = new ArrayList<>();
            for (String id : identifiers) list.add(TIMServerCore.profile(id));
            return list;
        });
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.profile(TIMServerCore.requireMe()));
    }

    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.putProfile(TIMServerCore.requireMe(), null, param.faceUrl));
    }

    /**
     * Only the face URL is carried here, whereas the SDK's parameter also takes the nickname and
     * other profile fields.
     */
    public static class ModifyUserProfileParam {
        String faceUrl;

        public ModifyUserProfileParam() {
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
    }
}
