// Plain stand-in for the push SDK's engine setup: no encoder or camera here, so init only records the flags.
package com.bokecc.sdk.mobile.push;

import android.content.Context;

public class DWPushEngine {
    private static boolean debug, log;

    public static void init(Context context, boolean enableDebug, boolean enableLog) {
        debug = enableDebug;
        log = enableLog;
    }
}
