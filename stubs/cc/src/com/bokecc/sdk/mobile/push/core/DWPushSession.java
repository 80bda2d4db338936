// Plain stand-in for the push session: no streaming server here, so login checks its arguments and
// answers the listener from them.
package com.bokecc.sdk.mobile.push.core;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.push.core.listener.OnLoginStatusListener;
import com.bokecc.sdk.mobile.push.exception.DWPushException;

public class DWPushSession {
    private static final DWPushSession INSTANCE = new DWPushSession();

    public static DWPushSession getInstance() {
        return INSTANCE;
    }

    public void login(String userId, String roomId, String name, String password, OnLoginStatusListener listener) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(roomId)) {
            listener.failed(new DWPushException("user id and room id are required"));
        } else {
            listener.successed();
        }
    }
}
