/*
 * Static holder for the image list shared with the viewer screen. A caller fills it with putAll
 * before opening the viewer, and the viewer then reads items by position. The list lives for the
 * whole process, so its contents stay until the next putAll replaces them.
 */
package com.wellero.base;

import com.wellero.base.impl.ImageImpl;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerCache {

    private static final String TAG = "ImageViewerCache";

    private static List<ImageImpl> sImageList = new ArrayList<ImageImpl>();

    /**
     * Replaces the contents rather than appending, so positions always match the latest list
     * passed in.
     */
    public static void putAll(List<? extends ImageImpl> images) {
        clear();
        sImageList.addAll(images);
    }

    public static int size() {
        return sImageList.size();
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    public static ImageImpl get(int position) {
        if (position>=0 && position<sImageList.size()) {
            return sImageList.get(position);
        } else {
            return null;
        }
    }

    public static boolean isEmpty() {
        return sImageList.isEmpty();
    }

    private static void clear() {
        sImageList.clear();
    }

}
