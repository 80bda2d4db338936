/*
 * Holds four preview image strings and moves them between components as a Parcel. The Parcel
 * constructor reads img1 to img4 in the same order writeToParcel writes them, so both sides must
 * change together.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviewMore implements Parcelable {
    public String img1;
    public String img2;
    public String img3;
    public String img4;

    protected PreviewMore(Parcel in) {
        img1 = in.readString();
        img2 = in.readString();
        img3 = in.readString();
        img4 = in.readString();
    }

    public static final Creator<PreviewMore> CREATOR = new Creator<PreviewMore>() {
        @Override
        public PreviewMore createFromParcel(Parcel in) {
            return new PreviewMore(in);
        }

        @Override
        public PreviewMore[] newArray(int size) {
            return new PreviewMore[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel string writes and reads carry null through, so an unset image slot comes back as
        // null, not as an empty string.
        dest.writeString(img1);
        dest.writeString(img2);
        dest.writeString(img3);
        dest.writeString(img4);
    }
}
