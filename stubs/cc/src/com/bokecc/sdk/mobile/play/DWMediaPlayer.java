// Working replacement of the video SDK's player: the framework MediaPlayer, fed the media URL that
// the API server gives for a video id.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DWMediaPlayer extends MediaPlayer {
    public static final int NORMAL_DEFINITION = 10;
    public static final int HIGH_DEFINITION = 20;

    private int drmServerPort;
    private Integer definition = NORMAL_DEFINITION;

    /** base (system property teacher.api.url) + "media/" + the URL-encoded video id. */
    public static String mediaUrl(String videoId) {
        try {
            return System.getProperty("teacher.api.url", "http://api.teacher.school-app.example/v2/")
                    + "media/" + URLEncoder.encode(videoId, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setDRMServerPort(int port) {
        drmServerPort = port;
    }

    public void setDefaultDefinition(Integer definition) {
        this.definition = definition;
    }

    /** Local downloaded file; there is no encryption layer here, so it plays as it is. */
    public void setDRMVideoPath(String path, Context context) throws IOException {
        setDataSource(path);
    }

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) throws IOException {
        setDataSource(context, Uri.parse(mediaUrl(videoId)));
    }
}
