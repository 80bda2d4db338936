/*
 * Creates a path for a new JPEG under cache/images and a FileProvider content uri that lets
 * another app write to it.
 */
package com.wellero.base.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Pair;

import java.io.File;

public class PickerHelper {

    public static Pair<Uri, File> generateTempImage(Context context) {
        File cacheDir = new File(context.getCacheDir(), "images");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The name is the current time in milliseconds, so two calls within the same millisecond
        // get the same file.
        File file = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".provider", so the manifest must declare a
        // FileProvider with that authority and a path covering cache/images; otherwise
        // getUriForFile throws IllegalArgumentException.
        return new Pair<>(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), file);
    }
}
