/*
 * Base class for xUtils file callbacks that gives empty bodies to the waiting, progress and cancel
 * events, so subclasses implement only the callbacks they need.
 */
package com.wellero.base;

import java.io.File;

import org.xutils.common.Callback;

public abstract class SimpleProgressFileCallback implements Callback.ProgressCallback<File> {

    @Override
    public void onWaiting() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }
}
