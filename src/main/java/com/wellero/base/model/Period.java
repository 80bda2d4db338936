/*
 * Parcelable class period with an id, a name, and start and end times kept as strings. Its only
 * constructor reads a parcel and is protected, so code outside this package gets instances through
 * CREATOR or a subclass.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Period implements Parcelable {
    public int class_period_id;
    public String name;
    /**
     * The times are kept unparsed, so their format is whatever the source supplied.
     */
    public String started_at;
    public String dismissed_at;

    /**
     * Reads in the order writeToParcel writes: id, name, started_at, dismissed_at.
     */
    protected Period(Parcel in) {
        class_period_id = in.readInt();
        name = in.readString();
        started_at = in.readString();
        dismissed_at = in.readString();
    }

    public static final Creator<Period> CREATOR = new Creator<Period>() {
        @Override
        public Period createFromParcel(Parcel in) {
            return new Period(in);
        }

        @Override
        public Period[] newArray(int size) {
            return new Period[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(class_period_id);
        dest.writeString(name);
        dest.writeString(started_at);
        dest.writeString(dismissed_at);
    }
}
