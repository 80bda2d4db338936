/*
 * Wraps a full image URL, a medium URL and related images as a fixed ImageImpl that is always
 * active, always has id 0 and never has a movie.
 */
package com.wellero.base.impl;

import com.wellero.base.model.Movie;

public class StringImage implements ImageImpl {

    private String mImage;
    private String mMedium;
    private ImageImpl[] relativeImages;

    public StringImage(String image, String medium, ImageImpl[] images) {
        mImage = image;
        mMedium = medium;
        relativeImages = images;
    }

    @Override
    public String getMediumUrl() {
        return mMedium;
    }

    @Override
    public String getImageUrl() {
        return mImage;
    }

    @Override
    public ImageImpl[] relativeImages() {
        return relativeImages;
    }

    @Override
    public boolean active() {
        return true;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public Movie getMovie() {
        return null;
    }

    /**
     * Equality uses only the full image URL, so medium URLs and related images are ignored; an
     * instance whose full URL is null equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof StringImage && mImage != null) {
            return mImage.equals(((StringImage)obj).mImage);
        }

        return false;
    }
}
