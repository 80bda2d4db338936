/*
 * Ebook is a parcelable book record with cover images, a description, a status, a title, a
 * category and a publisher. getTitle strips the book-title brackets for display, and toBanner
 * wraps the book in a Banner.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Ebook implements Parcelable {

    public static final Parcelable.Creator<Ebook> CREATOR = new Parcelable.Creator<Ebook>() {
        @Override
        public Ebook createFromParcel(Parcel source) {
            return new Ebook(source);
        }

        @Override
        public Ebook[] newArray(int size) {
            return new Ebook[size];
        }
    };
    public int id;
    public String pic_url;
    public String pic_url_v2;
    public String description;
    public int status;
    public String title;
    public String category;
    public String publishing_company;
    public String banner_pic;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these nine fields back in this same order, so adding or moving
     * a field means changing both sides together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.pic_url);
        dest.writeString(this.pic_url_v2);
        dest.writeString(this.description);
        dest.writeInt(this.status);
        dest.writeString(this.title);
        dest.writeString(this.category);
        dest.writeString(this.publishing_company);
        dest.writeString(this.banner_pic);
    }

    protected Ebook(Parcel in) {
        this.id = in.readInt();
        this.pic_url = in.readString();
        this.pic_url_v2 = in.readString();
        this.description = in.readString();
        this.status = in.readInt();
        this.title = in.readString();
        this.category = in.readString();
        this.publishing_company = in.readString();
        this.banner_pic = in.readString();
    }

    /**
     * Removes every 《 and 》 anywhere in the title, so "《X》" becomes "X"; a null title throws
     * NullPointerException.
     */
    public String getTitle() {
        // 去除《》
        return title.replaceAll("《", "").replaceAll("》", "");
    }

    public Banner toBanner() {
        return new Banner(this);
    }
}
