/*
 * Parcelable course summary that can be built from a Banner or from a Parcel and rendered as a
 * Markdown snippet.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MetisCourse implements Parcelable {
    public int course_id;
    public int number;
    public String preview_image;
    public String title;
    public String studio;

    /**
     * Banner supplies no number or studio, so those stay 0 and null, and toMarkdown then prints
     * "null" for the studio.
     */
    public MetisCourse(Banner banner) {
        course_id = banner.course_id;
        title = banner.title;
        preview_image = banner.preview_image;
    }

    protected MetisCourse(Parcel in) {
        course_id =  in.readInt();
        number = in.readInt();
        preview_image = in.readString();
        title = in.readString();
        studio = in.readString();
    }

    public static final Creator<MetisCourse> CREATOR = new Creator<MetisCourse>() {
        @Override
        public MetisCourse createFromParcel(Parcel in) {
            return new MetisCourse(in);
        }

        @Override
        public MetisCourse[] newArray(int size) {
            return new MetisCourse[size];
        }
    };

    public String toMarkdown(){
        // Builds a heading from title, a level-four heading from studio, and an image whose alt
        // text and link are both preview_image. For title T, studio S and image p this gives #T,
        // ####S and ![p](p) on three lines.
        return "#" + title + "\n" +
                "####" + studio + "\n" +
                "![" + preview_image + "](" + preview_image + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(course_id);
        dest.writeInt(number);
        dest.writeString(preview_image);
        dest.writeString(title);
        dest.writeString(studio);
    }
}
