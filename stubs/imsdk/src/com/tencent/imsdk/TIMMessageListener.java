// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Returning true stops the batch from reaching the listeners added after this one. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
