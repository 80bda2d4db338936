// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMServerCore;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMMessageDraft getDraft() {
        return TIMServerCore.draft(conversation);
    }

    /** Null removes the draft. */
    public void setDraft(TIMMessageDraft draft) {
        TIMServerCore.setDraft(conversation, draft);
    }

    public boolean hasDraft() {
        return getDraft() != null;
    }

    /** Up to count stored messages older than lastMsg (the newest when null), newest first. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.history(conversation, count, lastMsg, true));
    }

    /** The newest count messages, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        return TIMServerCore.history(conversation, (int) Math.min(count, Integer.MAX_VALUE), null, false);
    }

    public long getUnreadMessageNum() {
        return TIMServerCore.unread(conversation);
    }

    /** Marks the messages up to msg (all when null) read. */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.markRead(conversation, msg));
    }

    public void deleteLocalMessage(TIMCallBack cb) {
        TIMServerCore.call(cb, () -> TIMServerCore.clear(conversation));
    }
}
