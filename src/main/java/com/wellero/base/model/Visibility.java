/*
 * Represents a visibility level, private (0) or public (1), together with a display title, and
 * carries it between components as a Parcel. getPublic and getPrivate build the two levels with
 * titles from string resources. Equality looks only at id, so two instances with the same level
 * but different titles match.
 */
package com.wellero.base.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.wellero.base.R;

/**
 * 可见级别
 */
public class Visibility implements Parcelable{
    /**
     * These are the only ids the factory methods assign. A no-arg instance also starts at 0, which
     * is ID_PRIVATE.
     */
    public static final int ID_PRIVATE = 0;
    public static final int ID_PUBLIC = 1;

    public int id;
    public String title;

    public Visibility() {
    }

    protected Visibility(Parcel in) {
        id = in.readInt();
        title = in.readString();
    }

    public static Visibility getPublic(Context context) {
        Visibility visibility = new Visibility();
        visibility.id = ID_PUBLIC;
        visibility.title = context.getString(R.string.text_visibility_public);
        return visibility;
    }

    public static Visibility getPrivate(Context context) {
        Visibility visibility =new Visibility();
        visibility.id = ID_PRIVATE;
        visibility.title = context.getString(R.string.text_visibility_private);
        return visibility;
    }

    public static final Creator<Visibility> CREATOR = new Creator<Visibility>() {
        @Override
        public Visibility createFromParcel(Parcel in) {
            return new Visibility(in);
        }

        @Override
        public Visibility[] newArray(int size) {
            return new Visibility[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The instanceof test already rejects null, and title takes no part in the comparison.
        return obj != null && obj instanceof Visibility && id == ((Visibility) obj).id;
    }
}
