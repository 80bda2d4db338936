/*
 * Holds one image entry that can be passed between Android components as a Parcel, and derives a
 * display URL from it. getImageUrl computes that URL on first call and keeps it in original, which
 * is also written to the Parcel, so the computed value survives the trip.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Picture implements Parcelable {
    private static final String ORIGINAL = "?x-oss-process=style/ef92587c6ac8577915de51f9fa6cae2c";
    private String original;
    public int image_id;
    public String image;
    public String image_2x;

    protected Picture(Parcel in) {
        image_id = in.readInt();
        image = in.readString();
        image_2x = in.readString();
        original = in.readString();
    }

    public String getImageUrl() {
        if (!TextUtils.isEmpty(original)) {
            return original;
        }
        // Anything from the last '?' onward is dropped before the fixed suffix is appended:
        // "a.jpg?w=1" becomes "a.jpg" plus ORIGINAL, while "a.jpg" takes ORIGINAL directly.
        int queryIndex = image.lastIndexOf('?');
        if (queryIndex < 0) {
            original = image + ORIGINAL;
        } else {
            original = image.substring(0, queryIndex) + ORIGINAL;
        }
        return original;
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(image_id);
        dest.writeString(image);
        dest.writeString(image_2x);
        dest.writeString(original);
    }
}
