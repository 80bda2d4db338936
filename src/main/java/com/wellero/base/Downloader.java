/*
 * Builds and starts one file download through xUtils. Create it with callbackWith, set the source
 * URL with from and the target path with to, then call start. start checks that both are set,
 * configures the request and hands an HTTP GET to xUtils, which reports progress and the saved
 * file to the callback.
 */
package com.wellero.base;

import android.text.TextUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Downloader {

    public static Downloader callbackWith(Callback.ProgressCallback<File> callback) {
        return new Downloader(callback);
    }

    private String from, to;
    private Callback.ProgressCallback<File> mCallback;

    private Downloader(Callback.ProgressCallback<File> callback) {
        mCallback = callback;
    }

    public Downloader from(String url) {
        this.from = url;
        return this;
    }

    public Downloader to (File to) {
        return to(to.getAbsolutePath());
    }

    public Downloader to (String path) {
        this.to = path;
        return this;
    }

    /**
     * Throws IllegalStateException if from or to is null or empty. The returned Cancelable can
     * stop the request.
     */
    public Callback.Cancelable start() {
        if (TextUtils.isEmpty(from)) {
            throw new IllegalStateException("Call method from first before start");
        }
        if (TextUtils.isEmpty(to)) {
            throw new IllegalStateException("Call method to first before start");
        }
        RequestParams params = new RequestParams(from);
        params.setSaveFilePath(to);
        // Auto-resume lets xUtils continue a partly downloaded file at the target path instead of
        // starting over.
        params.setAutoResume(true);
        params.setAutoRename(true);
        params.setCancelFast(true);
        return x.http().get(params, mCallback);
    }

}
