// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

import android.content.Context;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, TIMSdkConfig config) {
        synchronized (TIMServerCore.class) {
            TIMServerCore.inited = true;
        }
    }

    public void setUserConfig(TIMUserConfig config) {
        synchronized (TIMServerCore.class) {
            TIMServerCore.config = config != null ? config : new TIMUserConfig();
        }
    }

    /** Succeeds only when userSig is the one the sign-in issues for identifier (see TIMServer.userSig). */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.login(identifier, userSig));
    }

    /** The signed-in user's identifier, "" when nobody is signed in. */
    public String getLoginUser() {
        return TIMServerCore.me();
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String me = TIMServerCore.me();
        return new TIMConversation(me.isEmpty() ? null : me, type, peer);
    }

    public void addMessageListener(TIMMessageListener l) {
        TIMServerCore.msgListeners.addIfAbsent(l);
    }

    public void removeMessageListener(TIMMessageListener l) {
        TIMServerCore.msgListeners.remove(l);
    }

    public void addMessageUpdateListener(TIMMessageUpdateListener l) {
        TIMServerCore.updateListeners.addIfAbsent(l);
    }

    public void removeMessageUpdateListener(TIMMessageUpdateListener l) {
        TIMServerCore.updateListeners.remove(l);
    }
}
