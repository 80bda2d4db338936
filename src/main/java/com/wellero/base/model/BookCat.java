/*
 * Parcelable book category with two ids and a name; the public no-arg constructor leaves every
 * field at its default so it can be filled in field by field.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BookCat implements Parcelable {
    public int id;
    public int category_id;
    public String name;

    public BookCat() {
    }

    /**
     * The read order must match writeToParcel exactly: id, category_id, name.
     */
    protected BookCat(Parcel in) {
        id = in.readInt();
        category_id = in.readInt();
        name = in.readString();
    }

    public static final Creator<BookCat> CREATOR = new Creator<BookCat>() {
        @Override
        public BookCat createFromParcel(Parcel in) {
            return new BookCat(in);
        }

        @Override
        public BookCat[] newArray(int size) {
            return new BookCat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(category_id);
        dest.writeString(name);
    }
}
