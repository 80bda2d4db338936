// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

/** Keeps the recorded file's path and duration (seconds); its bytes are taken when the message is sent. */
public class TIMSoundElem extends TIMElem {
    private final String uuid = UUID.randomUUID().toString();
    private String path;
    private int duration;
    byte[] data;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    /** Writes the sound to path. */
    public void getSoundToFile(String path, TIMCallBack cb) {
        TIMServerCore.call(cb, () -> {
            try {
                byte[] bytes = data;
                if (bytes == null && this.path != null && new File(this.path).isFile()) {
                    bytes = Files.readAllBytes(new File(this.path).toPath());
                }
                if (bytes == null) throw new TIMServerCore.Fail(TIMServerCore.ERR_FILE, "sound not found: " + this.path);
                Files.write(new File(path).toPath(), bytes);
            } catch (java.io.IOException e) {
                throw new TIMServerCore.Fail(TIMServerCore.ERR_FILE, String.valueOf(e));
            }
        });
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
