// Plain stand-in for the live SDK's log uploader: nothing to upload to, so init only records the setting.
package com.bokecc.sdk.mobile.live.logging;

import android.content.Context;

public class LogHelper {
    private static final LogHelper INSTANCE = new LogHelper();
    private boolean enabled;

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean enable, String logPath) {
        enabled = enable;
    }
}
