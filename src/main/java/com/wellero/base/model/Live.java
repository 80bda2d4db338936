/*
 * Parcelable record of one live broadcast: ids, stream passwords, share link, orientation flag,
 * owner and category. live_type selects the mode, with the strings "back", "live" and "foreshow"
 * mapping to isPlayback, isLiving and isTrailer. start_time travels through the Parcel as epoch
 * milliseconds and is shown through the shared DATE_FORMATER. The nested Type category carries its
 * own subcategory array type_v2, parceled recursively with the same CREATOR. Identity is id alone.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Live implements Parcelable {
    public int id;
    public String live_id;
    public String cc_id;
    public int connections;
    public String play_type;
    public String title;
    public String description;
    public String pic_url;
    public int play_status;
    public int is_sideways;
    public String record_id;
    public int studio_id;
    public int is_follow;
    public String share_link;
    public String live_type;
    public String publisherpass;
    public String playpass;
    public String assistantpass;
    public String live_lenght;
    public Date start_time;
    public Admin user_id;
    public Type cclive_type;


    public boolean isPlayback() {
        // Calling equals on the constant makes a null live_type return false instead of throwing.
        return "back".equals(live_type);
    }

    public boolean isLiving() { return "live".equals(live_type); }

    public boolean isTrailer() { return "foreshow".equals(live_type); }

    /**
     * is_sideways 0 is portrait and 1 is landscape. Any other value makes both checks false.
     */
    public boolean isPortrait() { return is_sideways == 0; }

    public boolean isLandscape() { return is_sideways == 1; }

    /**
     * Any non-empty playpass marks the stream as encrypted. Both null and "" mean open.
     */
    public boolean isEncrypted(){ return !TextUtils.isEmpty(playpass);}

    protected Live(Parcel in) {
        id = in.readInt();
        live_id = in.readString();
        cc_id = in.readString();
        connections = in.readInt();
        play_type = in.readString();
        title = in.readString();
        description = in.readString();
        pic_url = in.readString();
        play_status = in.readInt();
        is_sideways = in.readInt();
        record_id = in.readString();
        studio_id = in.readInt();
        is_follow = in.readInt();
        share_link = in.readString();
        live_type = in.readString();
        publisherpass = in.readString();
        playpass = in.readString();
        assistantpass = in.readString();
        live_lenght = in.readString();
        // The long was written from start_time.getTime(), so the Date is rebuilt to the same
        // millisecond.
        start_time = new Date(in.readLong());
        // Admin and Type are read with their own class loaders, in the order writeToParcel wrote
        // them.
        user_id = in.readParcelable(Admin.class.getClassLoader());
        cclive_type = in.readParcelable(Type.class.getClassLoader());
    }

    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel in) {
            return new Live(in);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(live_id);
        dest.writeString(cc_id);
        dest.writeInt(connections);
        dest.writeString(play_type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(pic_url);
        dest.writeInt(play_status);
        dest.writeInt(is_sideways);
        dest.writeString(record_id);
        dest.writeInt(studio_id);
        dest.writeInt(is_follow);
        dest.writeString(share_link);
        dest.writeString(live_type);
        dest.writeString(publisherpass);
        dest.writeString(playpass);
        dest.writeString(assistantpass);
        dest.writeString(live_lenght);
        // start_time is dereferenced here, so it must be set before parceling.
        dest.writeLong(start_time.getTime());
        dest.writeParcelable(this.user_id, flags);
        dest.writeParcelable(this.cclive_type, flags);
    }

    public String getStartTimeStr(){
        // HH is the 24-hour field, so a start at 9:05 pm prints its time as 21:05.
        return DATE_FORMATER.format(start_time);
    }

    public boolean hasCategory() {
        // A category counts only when present with a positive code. A Type with code 0 or below
        // reads as no category.
        return cclive_type != null && cclive_type.cclive_type > 0;
    }

    /**
     * One formatter instance is shared by every Live through getStartTimeStr.
     */
    public static SimpleDateFormat DATE_FORMATER = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale
            .getDefault());

    public static class Type implements Parcelable {

        /**
         * name : 直播回放
         * type_v2 : [{"name":"直播回放软件教程","cclive_type":11},{"name":"直播回放GIS","cclive_type":12}]
         * cclive_type : 10
         */

        public String name;
        public int cclive_type;
        public Type[] type_v2;

        protected Type(Parcel in) {
            name = in.readString();
            cclive_type = in.readInt();
            // Subcategories are read with this same CREATOR, so nesting can go as deep as the
            // parcel holds.
            type_v2 = in.createTypedArray(CREATOR);
        }

        @Override
        public boolean equals(Object obj) {
            // Types compare by cclive_type only, so a top category and a subcategory with the same
            // code are equal.
            return obj != null && obj instanceof Type && ((Type)obj).cclive_type == cclive_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(cclive_type);
            dest.writeTypedArray(type_v2, flags);
        }

        public static final Creator<Type> CREATOR = new Creator<Type>() {
            @Override
            public Type createFromParcel(Parcel in) {
                return new Type(in);
            }

            @Override
            public Type[] newArray(int size) {
                return new Type[size];
            }
        };
    }

    public Type getCategory() {
        return cclive_type;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof Live && ((Live)obj).id == id;
    }
}
