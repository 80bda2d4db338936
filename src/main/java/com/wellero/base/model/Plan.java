/*
 * Describes one material plan: picture and video counts, an HTML description and author data. It
 * travels between components as a Parcel, and two plans count as equal when their material_id
 * values match.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

public class Plan implements Parcelable{

    public int material_id;
    public String name;
    public int admin_id;
    public long updated_at;
    public String preview_image; // 预览缩略图
    public String updated_at_days;
    public int pic_number; // 图片数量
    public int vid_number; // 视频数量
    public String depict; // 简介
    public String admin_name; // 作者

    /**
     * Fields are read in exactly the order writeToParcel writes them, name first and admin_name
     * last. Changing one side without the other shifts every later value.
     */
    protected Plan(Parcel in) {
        name = in.readString();
        admin_id = in.readInt();
        updated_at = in.readLong();
        material_id = in.readInt();
        preview_image = in.readString();
        pic_number = in.readInt();
        vid_number = in.readInt();
        depict = in.readString();
        updated_at_days = in.readString();
        admin_name = in.readString();
    }

    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // For null or for a non-Plan argument the check falls back to Object identity, which
        // yields false in both cases.
        if (obj == null || !(obj instanceof Plan)) {
            return super.equals(obj);
        } else {
            return material_id == ((Plan) obj).material_id;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(admin_id);
        dest.writeLong(updated_at);
        dest.writeInt(material_id);
        dest.writeString(preview_image);
        dest.writeInt(pic_number);
        dest.writeInt(vid_number);
        dest.writeString(depict);
        dest.writeString(updated_at_days);
        dest.writeString(admin_name);
    }

    /**
     * Renders the HTML in depict to plain text, trims the outer whitespace, then removes every
     * remaining newline, so a multi-line description comes out as a single line.
     */
    public String getSummary() {
        return Html.fromHtml(depict).toString().trim().replaceAll("\n", "");
    }
}
