// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** The local path the sender gives is kept as the url of the original, thumbnail and large image. */
public class TIMImageElem extends TIMElem {
    private String path;
    private int level;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<TIMImage> getImageList() {
        List<TIMImage> list = new ArrayList<>();
        for (int i = 0; path != null && i < 3; i++) {
            list.add(new TIMImage(path));
        }
        return list;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
