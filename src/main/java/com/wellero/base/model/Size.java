/*
 * Parcelable group of three image strings, one per size variant named in the fields; both parcel
 * methods use the same three-field order.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Size implements Parcelable {
    public String image_general;
    public String image_320x320;
    public String image_original;

    /**
     * The only constructor is protected and reads from a parcel; a field written as null comes
     * back as null.
     */
    protected Size(Parcel in) {
        image_general = in.readString();
        image_320x320 = in.readString();
        image_original = in.readString();
    }

    public static final Creator<Size> CREATOR = new Creator<Size>() {
        @Override
        public Size createFromParcel(Parcel in) {
            return new Size(in);
        }

        @Override
        public Size[] newArray(int size) {
            return new Size[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_general);
        dest.writeString(image_320x320);
        dest.writeString(image_original);
    }
}
