// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageUpdateListener {
    boolean onMessagesUpdate(List<TIMMessage> msgs);
}
