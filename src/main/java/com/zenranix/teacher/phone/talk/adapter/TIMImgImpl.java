/*
 * Image element of a chat message, with its own event handler. getImageUrl prefers the first
 * server image and otherwise falls back to the local path. getImageSize reads that image's
 * dimensions or decodes only the local file's bounds. getImageSizeCompat turns the result into a
 * thumbnail size.
 */
package com.zenranix.teacher.phone.talk.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Size;

import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public abstract class TIMImgImpl extends TIMElemImpl<TIMImageElem> {

    private final EventImpl<TIMImgImpl> event;

    public TIMImgImpl(TIMImageElem elem, int elemIndex, TIMMessage msg, TIMUserProfile sender, EventImpl<TIMImgImpl> event) {
        super(elem, elemIndex, msg, sender);
        this.event = event;
    }

    public EventImpl<TIMImgImpl> getEvent() {
        return event;
    }

    public String getImageUrl() {
        List<TIMImage> images = getSource().getImageList();
        // An empty image list falls back to the element's local file path.
        return images.isEmpty() ? getSource().getPath() : images.get(0).getUrl();
    }

    /** The picture's own size, 0x0 when it cannot be read. */
    public Size getImageSize() {
        List<TIMImage> images = getSource().getImageList();
        if (!images.isEmpty()) {
            TIMImage image = images.get(0);
            // Negative dimensions are clamped to 0, which getImageSizeCompat treats as unknown.
            return new Size((int) Math.max(image.getWidth(), 0), (int) Math.max(image.getHeight(), 0));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds fills in the size without allocating a bitmap. On failure the
        // size fields are -1, and the max below clamps them to 0.
        options.inJustDecodeBounds = true;
        String url = getImageUrl();
        if (url != null) {
            BitmapFactory.decodeFile(url, options);
        }
        return new Size(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /** The thumbnail size: the picture fitted into 160dp, or 120dp square when its size is unknown. */
    public Size getImageSizeCompat(Context context) {
        float max = 160 * context.getResources().getDisplayMetrics().density;
        Size size = getImageSize();
        if (size.getWidth() <= 0 || size.getHeight() <= 0) {
            // For example, at density 2 max is 320, so an unknown size gives a 240 by 240 square.
            int side = (int) (max * 3 / 4);
            return new Size(side, side);
        }
        // The longer side is scaled to max, and small images scale up too. At density 2, 1000x500
        // becomes 320x160, and so does 100x50.
        float scale = max / Math.max(size.getWidth(), size.getHeight());
        return new Size(Math.round(size.getWidth() * scale), Math.round(size.getHeight() * scale));
    }
}
