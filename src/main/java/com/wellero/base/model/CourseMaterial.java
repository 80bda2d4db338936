/*
 * CourseMaterial holds the prepared material of a course: a name, a description and the number of
 * pictures and videos attached. It is built either from a Plan or from a Parcel, and its picCount
 * and videoCount let Course report those numbers.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseMaterial implements Parcelable {
    public static final Parcelable.Creator<CourseMaterial> CREATOR = new Parcelable.Creator<CourseMaterial>() {
        @Override
        public CourseMaterial createFromParcel(Parcel source) {
            return new CourseMaterial(source);
        }

        @Override
        public CourseMaterial[] newArray(int size) {
            return new CourseMaterial[size];
        }
    };

    public int course_material_id;
    public int course_id;
    public int admin_id;
    public String name;
    public String depict;
    public int pic_number;
    public int vid_number;

    /**
     * Copies the Plan's material fields, with plan.material_id becoming course_material_id;
     * course_id is not copied and stays 0.
     */
    public CourseMaterial(Plan plan) {
        this.name = plan.name;
        this.depict = plan.depict;
        this.course_material_id = plan.material_id;
        this.admin_id = plan.admin_id;
        this.pic_number = plan.pic_number;
        this.vid_number = plan.vid_number;
    }

    public int picCount() {
        return pic_number;
    }

    public int videoCount() {
        return vid_number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor must read these fields in exactly this order, because the ints and
     * strings carry no names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.course_material_id);
        dest.writeInt(this.course_id);
        dest.writeInt(this.admin_id);
        dest.writeString(this.name);
        dest.writeString(this.depict);
        dest.writeInt(this.pic_number);
        dest.writeInt(this.vid_number);
    }

    protected CourseMaterial(Parcel in) {
        this.course_material_id = in.readInt();
        this.course_id = in.readInt();
        this.admin_id = in.readInt();
        this.name = in.readString();
        this.depict = in.readString();
        this.pic_number = in.readInt();
        this.vid_number = in.readInt();
    }
}
