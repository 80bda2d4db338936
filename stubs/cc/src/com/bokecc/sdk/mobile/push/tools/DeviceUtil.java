// Plain stand-in for the push SDK's device check: skin smoothing wants OpenGL ES 3 (API 18+).
package com.bokecc.sdk.mobile.push.tools;

import android.os.Build;

public class DeviceUtil {
    public static boolean isCompatibleSkinBlur() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
