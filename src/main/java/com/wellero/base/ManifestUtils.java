/*
 * Reads int, string and boolean values from the app's manifest meta-data. Each type has two forms.
 * The form with a default returns it when the package lookup fails or the application has no
 * meta-data bundle. The form without a default lets NameNotFoundException propagate to the caller.
 */
package com.wellero.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtils {

    /**
     * A missing key returns def. If the app has no meta-data at all, metaData is null, and the
     * resulting NullPointerException is caught and also returns def.
     */
    public static int getIntMetaData(Context context, String key, int def) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getInt(key, def);
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        } catch (NullPointerException e) {
            return def;
        }
    }

    /**
     * With no default, a missing key gives 0 from Bundle.getInt, and absent meta-data throws
     * NullPointerException.
     */
    public static int getIntMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return appInfo.metaData.getInt(key);
    }

    public static String getStringMetaData(Context context, String key, String def) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle returns def when the key is missing or its value is null.
            return appInfo.metaData.getString(key, def);
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        } catch (NullPointerException e) {
            return def;
        }
    }

    /**
     * A missing key gives null.
     */
    public static String getStringMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return appInfo.metaData.getString(key);
    }

    /**
     * The result is boxed, but this form never returns null because def is used in every fallback.
     */
    public static Boolean getBooleanMetaData(Context context, String key, boolean def) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getBoolean(key, def);
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        } catch (NullPointerException e) {
            return def;
        }
    }

    /**
     * A missing key gives false.
     */
    public static Boolean getBooleanMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return appInfo.metaData.getBoolean(key);
    }

}
