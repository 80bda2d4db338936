/*
 * Adapts an image for the shared ImageImpl interface, either as a local file or as a server
 * MaterialImage with URLs, an optional attached video and related images. A local image gets a
 * random id, because equality compares ids only. toImageImpl repackages the URLs as a StringImage.
 */
package com.zenranix.teacher.phone.model;

import com.wellero.base.Bindings;
import com.wellero.base.impl.ImageImpl;
import com.wellero.base.impl.StringImage;
import com.wellero.base.model.MaterialImage;
import com.wellero.base.model.Movie;

import java.io.File;
import java.util.Random;

public class ImageWrapper implements ImageImpl {

    public int id;

    public String thumb;
    public String medium;
    public String image;

    public File localFile;

    // null or not
    public VideoWrapper chapter;
    private ImageImpl[] relativeImages;

    public ImageWrapper(File localFile) {
        // The negated random int can be any int value, so two local wrappers are equal only if
        // their random ids happen to match.
        this.id = 0 - new Random().nextInt();
        this.thumb = null;
        this.image = null;
        this.chapter = null;
        this.localFile = localFile;
    }

    public ImageWrapper(MaterialImage image) {
        this.id = image.pic_id;
        this.thumb = image.getThumb();
        this.medium = image.getMediumUrl();
        this.image = image.getImageUrl();
        // A video is attached only when the server image has one, so chapter and getMovie may be
        // null.
        if (image.video_url != null) {
            this.chapter = new VideoWrapper(image.video_url);
        }

        this.localFile = null;

        this.relativeImages = image.pic_list;
    }

    public boolean isLocal() {
        // Needs both a file reference and the file still on disk.
        return localFile != null && localFile.exists();
    }

    public boolean isRemote() {
        return thumb != null || image != null;
    }

    public String getThumb() {
        if (thumb == null) {
            return null;
        }
        return thumb;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageWrapper) {
            return this.id == ((ImageWrapper) o).id;
        }
        return false;
    }

    public ImageImpl toImageImpl() {
        return new StringImage(image, medium, relativeImages);
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Builds the URL from the full image URL through Bindings.makeMedium and does not use the
     * medium field.
     */
    @Override
    public String getMediumUrl() {
        return Bindings.makeMedium(image);
    }

    @Override
    public String getImageUrl() {
        return image;
    }

    @Override
    public Movie getMovie() {
        if (chapter == null) {
            return null;
        }
        return chapter.toMovie();
    }

    @Override
    public ImageImpl[] relativeImages() {
        return relativeImages;
    }

    /**
     * Always reports inactive.
     */
    @Override
    public boolean active() {
        return false;
    }
}
