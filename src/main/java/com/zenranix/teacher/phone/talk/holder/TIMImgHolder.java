/*
 * Base holder for chat image rows: viewImage opens an image in the viewer, first downloading it
 * into the external cache when no cached copy exists.
 */
package com.zenranix.teacher.phone.talk.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.zenranix.teacher.phone.talk.delegate.TIMImgDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.wellero.base.Router;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;

import java.io.File;

public abstract class TIMImgHolder<T extends TIMImgDelegate> extends AbsViewHolder<T> {

    private final static String TAG = TIMImgHolder.class.getSimpleName();

    public TIMImgHolder(View itemView) {
        super(itemView);
    }

    public void viewImage(final Context context, TIMImage image) {

        Log.v(TAG, "viewImage URL=" + image.getUrl());

        // cache file is named after the second-to-last path segment of the url
        String url = image.getUrl();
        // The cache file is named from the text between the last two slashes, so a url ending in
        // "/abc/def" gives "abc.jpg". With one slash, prefixIndex is -1 and the name starts at
        // index 0; with no slash, substring throws.
        int postfixIndex = url.lastIndexOf('/');
        int prefixIndex = url.lastIndexOf('/', postfixIndex - 1);
        String fileName = url.substring(prefixIndex + 1, postfixIndex) + ".jpg";

        final File file = new File(context.getExternalCacheDir(), "image" + File.separator + fileName);
        // A cached copy opens at once; otherwise it is downloaded to this exact path.
        if (file.exists()) {
            Log.v(TAG, "viewImage file.exist=" + file.getAbsolutePath());
            Router.viewImage(context, file.getAbsolutePath());
        } else {
            if (!file.getParentFile().exists()) {
                // Creates the image directory so the download has somewhere to write.
                file.getParentFile().mkdirs();
            }
            Log.v(TAG, "viewImage file.not_exist=" + file.getAbsolutePath());
            // The viewer opens only after a successful download; on error nothing happens.
            image.getImage(file.getAbsolutePath(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    Router.viewImage(context, file.getAbsolutePath());
                }
            });
        }
    }
}
