// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

import android.graphics.BitmapFactory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TIMImage {
    private final String url;

    TIMImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The picture's width in pixels, read from the stored file (0 when it cannot be read). */
    public long getWidth() {
        return Math.max(bounds().outWidth, 0);
    }

    /** The picture's height in pixels, read from the stored file (0 when it cannot be read). */
    public long getHeight() {
        return Math.max(bounds().outHeight, 0);
    }

    private BitmapFactory.Options bounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        return options;
    }

    /** Writes the image to path. */
    public void getImage(String path, TIMCallBack cb) {
        TIMServerCore.call(cb, () -> {
            File src = new File(url);
            if (!src.isFile()) throw new TIMServerCore.Fail(TIMServerCore.ERR_FILE, "image not found: " + url);
            try {
                Files.copy(src.toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                throw new TIMServerCore.Fail(TIMServerCore.ERR_FILE, String.valueOf(e));
            }
        });
    }
}
