// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

/**
 * Entry point of this in-memory replacement (it is not part of the real SDK): lets tests and other
 * parties seed profiles and act as users other than the signed-in one.
 */
public final class TIMServer {
    private TIMServer() {
    }

    /** Sets a user's profile; a null value keeps the current one. */
    public static void putProfile(String identifier, String nickName, String faceUrl) {
        TIMServerCore.putProfile(identifier, nickName, faceUrl);
    }

    /**
     * Delivers msg exactly as if fromIdentifier had sent it to peer (a user, or a group id).
     * Throws TIMServerCore.Fail when the send is refused (e.g. the sender is not in the group).
     */
    public static void sendAs(String fromIdentifier, TIMConversationType type, String peer, TIMMessage msg) {
        actAs(fromIdentifier, () -> {
            synchronized (TIMServerCore.class) {
                TIMServerCore.send(new TIMConversation(fromIdentifier, type, peer), msg);
            }
        });
    }

    /** Forgets every user, conversation, group, listener and the sign-in (for tests that need a fresh start). */
    public static void reset() {
        TIMServerCore.reset();
    }

    /** Runs r with every call on this SDK made as identifier (results still arrive on the main thread). */
    public static void actAs(String identifier, Runnable r) {
        String prev = TIMServerCore.actAs(identifier);
        try {
            r.run();
        } finally {
            TIMServerCore.actAs(prev);
        }
    }
}
