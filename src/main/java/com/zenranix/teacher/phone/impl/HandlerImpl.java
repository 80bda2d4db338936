/*
 * Contract for receiving Android Message objects through one handleMessage callback.
 */
package com.zenranix.teacher.phone.impl;

import android.os.Message;

public interface HandlerImpl {
    void handleMessage(Message msg);
}
