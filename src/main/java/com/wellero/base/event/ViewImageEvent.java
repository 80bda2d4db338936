/*
 * Holds a list of image strings and a starting index, both fixed at construction; the list is
 * stored as passed, not copied.
 */
package com.wellero.base.event;

import java.util.ArrayList;

public class ViewImageEvent {
    private final ArrayList<String> mImages;
    private final int mIndex;

    public ViewImageEvent(ArrayList<String> images, int index) {
        mImages = images;
        mIndex = index;
    }

    public ArrayList<String> getImages() {
        return mImages;
    }

    public int getIndex() {
        return mIndex;
    }
}
