/*
 * Course is one scheduled lesson, linking a period, prepared material, a category, a method and an
 * instructor. compareTo orders courses by start time, then by end time. picCount and videoCount
 * report the material's counts, or 0 when no material is attached. Parceling mixes nested
 * Parcelables, Serializables and plain values, and the Parcel constructor must read them back in
 * the same sequence with the matching read method.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;

public class Course implements Comparable<Course>, Parcelable {
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy/MM/dd");

    public static final Parcelable.Creator<Course> CREATOR = new Parcelable.Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    public int course_id;
    public Period class_period_id;
    public int class_id;
    public CourseMaterial course_material_id; //备课内容
    public String started_at; //课程开始时间
    public String ended_at;//课程结束时间
    public String class_content;//课程内容
    public String class_emphasis;//课程重点
    public String note;//备注
    public int admin_id;//创建者

    public Category category_id;
    public Method instruction_method_id;
    public Instructor instructor;

    /**
     * Starts at -1 and is carried through parceling unchanged.
     */
    private int dayOfWeek = -1;

    /**
     * Compares the start-time strings lexicographically and, on a tie, the end-time strings. The
     * order is chronological only when both strings share one zero-padded format, because "9:00"
     * sorts after "10:00". A null time on this object sorts it first, and a null time on the other
     * object sorts this one after it.
     */
    public int compareTo(@NonNull Course obj) {
        if (started_at == null) {
            return -1;
        }
        if (obj.started_at == null) {
            return 1;
        }
        int result = started_at.compareTo(obj.started_at);
        if (result != 0) {
            return result;
        }
        if (ended_at == null) {
            return -1;
        }
        if (obj.ended_at == null) {
            return 1;
        }
        return ended_at.compareTo(obj.ended_at);
    }

    /**
     * Returns 0 when no material is attached, otherwise the material's stored picture count.
     */
    public int picCount() {
        return course_material_id == null ? 0 : course_material_id.picCount();
    }

    public int videoCount() {
        return course_material_id == null ? 0 : course_material_id.videoCount();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.course_id);
        // writeParcelable records the class name along with the value and accepts null; the reader
        // passes the matching class loader to rebuild it.
        dest.writeParcelable(this.class_period_id, flags);
        dest.writeInt(this.class_id);
        dest.writeParcelable(this.course_material_id, flags);
        dest.writeString(this.started_at);
        dest.writeString(this.ended_at);
        dest.writeString(this.class_content);
        dest.writeString(this.class_emphasis);
        dest.writeString(this.note);
        dest.writeInt(this.admin_id);
        dest.writeInt(this.dayOfWeek);
        // These three fields go through Java serialization and are cast back to their types when
        // read.
        dest.writeSerializable(this.category_id);
        dest.writeSerializable(this.instruction_method_id);
        dest.writeSerializable(this.instructor);
    }

    protected Course(Parcel in) {
        this.course_id = in.readInt();
        this.class_period_id = in.readParcelable(Period.class.getClassLoader());
        this.class_id = in.readInt();
        this.course_material_id = in.readParcelable(CourseMaterial.class.getClassLoader());
        this.started_at = in.readString();
        this.ended_at = in.readString();
        this.class_content = in.readString();
        this.class_emphasis = in.readString();
        this.note = in.readString();
        this.admin_id = in.readInt();
        this.dayOfWeek = in.readInt();
        this.category_id = (Category) in.readSerializable();
        this.instruction_method_id = (Method) in.readSerializable();
        this.instructor = (Instructor) in.readSerializable();
    }
}
