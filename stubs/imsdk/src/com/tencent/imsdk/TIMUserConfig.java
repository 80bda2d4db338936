// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;

/** Listeners of the signed-in user; the ext configs copy a config and add their own listener. */
public class TIMUserConfig {
    protected TIMUserStatusListener userStatusListener;
    protected TIMConnListener connListener;
    protected TIMGroupEventListener groupEventListener;
    protected TIMRefreshListener refreshListener;
    protected TIMFriendshipProxyListener friendshipProxyListener;
    protected TIMGroupAssistantListener groupAssistantListener;

    public TIMUserConfig() {
    }

    protected TIMUserConfig(TIMUserConfig o) {
        userStatusListener = o.userStatusListener;
        connListener = o.connListener;
        groupEventListener = o.groupEventListener;
        refreshListener = o.refreshListener;
        friendshipProxyListener = o.friendshipProxyListener;
        groupAssistantListener = o.groupAssistantListener;
    }

    /**
     * This stub ignores the settings; the real SDK keeps them in the config.
     */
    public TIMUserConfig setGroupSettings(TIMGroupSettings settings) {
        return this;
    }

    /**
     * This is also ignored here, unlike the real SDK, which keeps the friendship settings.
     */
    public TIMUserConfig setFriendshipSettings(TIMFriendshipSettings settings) {
        return this;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener l) {
        userStatusListener = l;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener l) {
        connListener = l;
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener l) {
        groupEventListener = l;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener l) {
        refreshListener = l;
        return this;
    }
}
