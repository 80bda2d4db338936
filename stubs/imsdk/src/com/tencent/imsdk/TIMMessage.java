// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** One stored copy per conversation owner: the sender's copy is self, each receiver gets its own unread copy. */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    String sender = "";
    long time = System.currentTimeMillis() / 1000;
    long seq;
    boolean self;
    boolean read;
    TIMConversation conv;

    public TIMMessage() {
    }

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getElementCount() {
        return elems.size();
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return sender.isEmpty() ? null : TIMServerCore.profile(sender);
    }

    public TIMConversation getConversation() {
        return conv;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return time;
    }

    TIMMessage copyFor(TIMConversation c) {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.sender = sender;
        m.time = time;
        m.seq = seq;
        m.self = sender.equals(c.owner);
        m.read = m.self;
        m.conv = c;
        return m;
    }
}
