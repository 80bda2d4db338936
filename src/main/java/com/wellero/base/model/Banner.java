/*
 * Parcelable banner record that can be built from an Ebook, which marks it with source 3, and
 * converted into a MetisCourse. writeToParcel and the Parcel constructor must keep the same field
 * order: three ints, then two strings.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {
    public int id;
    public int course_id;
    public int source; // 0: metis course, 3: ebook
    public String title;
    public String preview_image;

    public Banner(Ebook ebook) {
        // A banner built from an ebook uses the ebook id for both id and course_id.
        id = course_id = ebook.id;
        source = 3;
        title = ebook.title;
        preview_image = ebook.banner_pic;
    }

    /**
     * Delegates to a MetisCourse constructor that takes this banner.
     */
    public MetisCourse toCourse() {
        return new MetisCourse(this);
    }

    /**
     * Reads fields in the order writeToParcel writes them; reordering either side would put values
     * into the wrong fields.
     */
    protected Banner(Parcel in) {
        id = in.readInt();
        course_id = in.readInt();
        source = in.readInt();
        title = in.readString();
        preview_image = in.readString();
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(course_id);
        dest.writeInt(source);
        dest.writeString(title);
        dest.writeString(preview_image);
    }
}
