// Working replacement of the video SDK's downloader: fetches the media URL of a video id over HTTP
// into a file on a background thread, continuing from the bytes already there (Range).
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;
    private static final int TIMEOUT = 15000;

    private final File file;
    private final String videoId;
    private DownloadListener listener;
    private int definition = DWMediaPlayer.NORMAL_DEFINITION;
    private volatile int status = WAIT;
    private volatile boolean pausing, cancelling;
    private Thread worker;

    /**
     * The userId, apiKey and verificationCode arguments are ignored in this stub, unlike the SDK's
     * downloader, which needs that account to reach the video service. Here the bytes come
     * straight from DWMediaPlayer.mediaUrl(videoId).
     */
    public Downloader(File file, String videoId, String userId, String apiKey, String verificationCode) {
        this.file = file;
        this.videoId = videoId;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * The definition is stored but the fetch never reads it, so every definition downloads the
     * same file here, unlike the SDK, where it picks which quality of the video is fetched.
     */
    public void setDownloadDefinition(int definition) {
        this.definition = definition;
    }

    public int getStatus() {
        return status;
    }

    public synchronized void start() {
        if (worker != null || status == FINISH) {
            return;
        }
        pausing = cancelling = false;
        setStatus(WAIT);
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "download-" + videoId);
        worker.start();
    }

    public void resume() {
        start();
    }

    public synchronized void pause() {
        if (worker != null) {
            pausing = true;
        }
    }

    public synchronized void cancel() {
        cancelling = true;
        if (worker == null) {
            cancelled();
        }
    }

    private void setStatus(int s) {
        status = s;
        if (listener != null) {
            listener.handleStatus(videoId, s);
        }
    }

    private void cancelled() {
        file.delete();
        status = WAIT;
        if (listener != null) {
            listener.handleCancel(videoId);
        }
    }

    private HttpURLConnection open(long from) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(DWMediaPlayer.mediaUrl(videoId)).openConnection();
        c.setConnectTimeout(TIMEOUT);
        c.setReadTimeout(TIMEOUT);
        if (from > 0) {
            c.setRequestProperty("Range", "bytes=" + from + "-");
        }
        return c;
    }

    private void download() {
        HttpURLConnection c = null;
        DreamwinException error = null;
        int errorCode = 0;
        boolean ended = false;
        try {
            long from = file.exists() ? file.length() : 0;
            c = open(from);
            int code = c.getResponseCode();
            if (code == 416 && from > 0) {
                c.disconnect();
                from = 0;
                c = open(0);
                code = c.getResponseCode();
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                errorCode = code;
                throw new DreamwinException("HTTP " + code + " for video " + videoId);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? from : 0;
            String length = c.getHeaderField("Content-Length");
            long total = length == null ? -1 : done + Long.parseLong(length.trim());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            setStatus(DOWNLOAD);
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[16384];
                while (!pausing && !cancelling) {
                    int n = in.read(buf);
                    if (n == -1) {
                        ended = true;
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null) {
                        listener.handleProcess(done, total < 0 ? done : total, videoId);
                    }
                }
            }
        } catch (DreamwinException e) {
            error = e;
        } catch (IOException | NumberFormatException e) {
            error = new DreamwinException("download of video " + videoId + " failed", e);
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
        finish(error, errorCode, ended);
    }

    private synchronized void finish(DreamwinException error, int errorCode, boolean ended) {
        worker = null;
        if (cancelling) {
            cancelled();
        } else if (error != null) {
            status = WAIT;
            if (listener != null) {
                listener.handleException(error, errorCode);
            }
        } else {
            setStatus(ended ? FINISH : PAUSE);
        }
    }
}
