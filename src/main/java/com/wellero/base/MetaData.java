/*
 * Reads integers about the installed app: two values from manifest meta-data through
 * ManifestUtils, and the versionCode from the package manager.
 */
package com.wellero.base;

import android.content.Context;
import android.content.pm.PackageManager;

public class MetaData {

    private static final String STUDIO_ID = "STUDIO_ID";
    private static final String TENCENT_IM_APP_ID = "TENCENT_IM_APP_ID";

    public static int studioID(Context context) {
        return ManifestUtils.getIntMetaData(context, STUDIO_ID, 0);
    }

    public static int getTencentTalkAppId(Context context) {
        return ManifestUtils.getIntMetaData(context, TENCENT_IM_APP_ID, 0);
    }

    /**
     * The installed versionCode, compared with the server's android_version.
     */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
