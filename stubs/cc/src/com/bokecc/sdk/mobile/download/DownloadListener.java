// Working replacement of the video SDK's download callback.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.DreamwinException;

public interface DownloadListener {
    void handleProcess(long fileSize, long totalSize, String videoId);

    /** errorCode: the HTTP status the server answered, or 0 when there was no answer. */
    void handleException(DreamwinException exception, int errorCode);

    void handleStatus(String videoId, int status);

    void handleCancel(String videoId);
}
