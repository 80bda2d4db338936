// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMServerCore;

public class TIMMessageExt {
    private final TIMMessage msg;

    public TIMMessageExt(TIMMessage msg) {
        this.msg = msg;
    }

    /** Own messages count as read; received ones once setReadMessage reached them. */
    public boolean isRead() {
        return TIMServerCore.isRead(msg);
    }
}
