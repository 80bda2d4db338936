/*
 * Parcelable video entry holding a title, a charging option code and a cc_id; it is built either
 * from the three values or from a parcel.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Movie implements Parcelable {
    public String title;
    public int charging_option;
    public String cc_id;

    public Movie(String title, int charging_option, String cc_id) {
        this.title = title;
        this.charging_option = charging_option;
        this.cc_id = cc_id;
    }

    /**
     * Only code 2 counts as VIP-only; any other charging_option, such as 0 or 1, gives false.
     */
    public boolean isVipOnly() {
        return charging_option == 2;
    }

    /**
     * Reads title, charging_option and cc_id in the same order writeToParcel writes them.
     */
    protected Movie(Parcel in) {
        title = in.readString();
        charging_option = in.readInt();
        cc_id = in.readString();
    }

    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(charging_option);
        dest.writeString(cc_id);
    }
}
