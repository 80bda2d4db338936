/*
 * Parcelable group of filter options under one category_id. choose_type says whether one or
 * several of its Filter items may be picked, and request_param holds a string for the group.
 * equals and hashCode both use only category_id, so they agree when groups are used as hash keys.
 * The Parcel order is category_id, name, level, choose_type, request_param, then the items array
 * through Filter.CREATOR.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterGroup implements Parcelable {
    public int category_id;
    public String name;
    public int level;
    public int choose_type;
    public String request_param;
    public Filter[] items;

    public final static int CHOOSE_TYPE_SINGLE = 1;
    public final static int CHOOSE_TYPE_MULTI = 2;

    protected FilterGroup(Parcel in) {
        category_id = in.readInt();
        name = in.readString();
        level = in.readInt();
        choose_type = in.readInt();
        request_param = in.readString();
        // createTypedArray pairs with writeTypedArray below. A null items array written there
        // reads back as null.
        items = in.createTypedArray(Filter.CREATOR);
    }

    /**
     * Any choose_type other than 1 or 2 makes both this check and isMultipleChoice false.
     */
    public boolean isSingleChoice(){
        return choose_type == CHOOSE_TYPE_SINGLE;
    }

    public boolean isMultipleChoice(){
        return choose_type == CHOOSE_TYPE_MULTI;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof FilterGroup && category_id == ((FilterGroup)obj).category_id;
    }

    @Override
    public int hashCode() {
        return category_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category_id);
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeInt(choose_type);
        dest.writeString(request_param);
        dest.writeTypedArray(items, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterGroup> CREATOR = new Creator<FilterGroup>() {
        @Override
        public FilterGroup createFromParcel(Parcel in) {
            return new FilterGroup(in);
        }

        @Override
        public FilterGroup[] newArray(int size) {
            return new FilterGroup[size];
        }
    };


}
