/*
 * Parcelable picture material that serves an image viewer through ImageImpl and a resource list
 * through Resourceable. URLs are built by appending a Size suffix to the base image path, choosing
 * the general, 320x320 or original variant. When size is null the bare path is used. An attached
 * Chapter becomes a Movie only when its cc_id is non-empty, and pic_list exposes related pictures
 * as SimpleImg entries. isChecked is selection state that also travels through the Parcel as one
 * byte. Identity is pic_id alone.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.wellero.base.Resourceable;
import com.wellero.base.impl.ImageImpl;

public class MaterialImage implements Resourceable, ImageImpl, Parcelable {
    public int is_public;
    public int pic_id;
    public String name;
    public String image;
    public String keyword_id;
    public Size size;
    public Chapter video_url;
    public SimpleImg[] pic_list;

    public boolean isChecked;

    public MaterialImage() {
    }

    protected MaterialImage(Parcel in) {
        is_public = in.readInt();
        pic_id = in.readInt();
        name = in.readString();
        image = in.readString();
        keyword_id = in.readString();
        // Nested objects are read by class loader in the order writeToParcel wrote them, and the
        // two sides must stay in step.
        size = in.readParcelable(Size.class.getClassLoader());
        video_url = in.readParcelable(Chapter.class.getClassLoader());
        pic_list = in.createTypedArray(SimpleImg.CREATOR);
        // One byte stands for the boolean. writeToParcel stores 1 or 0, and any non-zero byte
        // reads back as true.
        isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_public);
        dest.writeInt(pic_id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(keyword_id);
        dest.writeParcelable(size, flags);
        dest.writeParcelable(video_url, flags);
        dest.writeTypedArray(pic_list, flags);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getId() {
        return pic_id;
    }

    @Override
    public String getImageUrl() {
        // Returns the original-size URL, so the viewer and getOriginal follow one path rule.
        return getOriginal();
    }

    @Override
    public String getMediumUrl() {
        // For example, image /a.jpg with image_general _m gives /a.jpg_m. With size null the
        // result is just /a.jpg.
        return size == null ? image : (image + size.image_general);
    }

    @Override
    public Movie getMovie() {
        if (video_url == null) {
            return null;
        }

        // A Chapter with an empty or null cc_id has nothing to play, so no Movie is made.
        if (TextUtils.isEmpty(video_url.cc_id)) {
            return null;
        }
        return video_url.toMovie();
    }

    @Override
    public ImageImpl[] relativeImages() {
        // Returns the SimpleImg array as it is, or null when none was set or parceled.
        return pic_list;
    }

    @Override

    public String getName() {
        return name;
    }

    @Override
    public String getThumb() {
        return size == null ? image : (image + size.image_320x320);
    }

    public String getOriginal() {
        return size == null ? image : (image + size.image_original);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares pic_id only, so isChecked and the URLs do not affect equality.
        return obj != null && obj instanceof MaterialImage && pic_id == ((MaterialImage) obj)
                .pic_id;
    }

    @Override
    public boolean active() {
        return true;
    }

    public static final Creator<MaterialImage> CREATOR = new Creator<MaterialImage>() {
        @Override
        public MaterialImage createFromParcel(Parcel in) {
            return new MaterialImage(in);
        }

        @Override
        public MaterialImage[] newArray(int size) {
            return new MaterialImage[size];
        }
    };

    /**
     * Lightweight related picture. Its image path is used unchanged for both the medium and full
     * URLs, and it never has a movie or further related images.
     */
    public static class SimpleImg implements ImageImpl, Parcelable {

        /**
         * id : 1
         * pic_id : 152444
         * image : /2015/02/10/1423536766820_7507.jpg
         */

        public int id;
        public int pic_id;
        public String image;

        /**
         * The field order id, pic_id, image matches writeToParcel.
         */
        protected SimpleImg(Parcel in) {
            id = in.readInt();
            pic_id = in.readInt();
            image = in.readString();
        }

        public static final Creator<SimpleImg> CREATOR = new Creator<SimpleImg>() {
            @Override
            public SimpleImg createFromParcel(Parcel in) {
                return new SimpleImg(in);
            }

            @Override
            public SimpleImg[] newArray(int size) {
                return new SimpleImg[size];
            }
        };

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getMediumUrl() {
            return image;
        }

        @Override
        public String getImageUrl() {
            return image;
        }

        @Override
        public Movie getMovie() {
            return null;
        }

        @Override
        public boolean active() {
            return true;
        }

        @Override
        public ImageImpl[] relativeImages() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(pic_id);
            dest.writeString(image);
        }
    }
}
