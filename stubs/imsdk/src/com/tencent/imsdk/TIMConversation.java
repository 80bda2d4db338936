// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

/** A conversation seen by its owner (the user signed in when it was obtained). */
public class TIMConversation {
    final String owner;
    final TIMConversationType type;
    final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.send(this, msg));
    }
}
