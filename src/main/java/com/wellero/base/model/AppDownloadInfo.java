/*
 * AppDownloadInfo carries an app's name, description, logo, download url and QR code string, and
 * can be passed between components as a Parcelable.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppDownloadInfo implements Parcelable {
    public String name;
    public String desc;
    public String logo;
    public String downurl;
    public String qrcode;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in the order the Parcel constructor reads them; changing one side
     * alone shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.logo);
        dest.writeString(this.downurl);
        dest.writeString(this.qrcode);
    }

    protected AppDownloadInfo(Parcel in) {
        this.name = in.readString();
        this.desc = in.readString();
        this.logo = in.readString();
        this.downurl = in.readString();
        this.qrcode = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances through the protected constructor and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<AppDownloadInfo> CREATOR = new Parcelable.Creator<AppDownloadInfo>() {
        @Override
        public AppDownloadInfo createFromParcel(Parcel source) {
            return new AppDownloadInfo(source);
        }

        @Override
        public AppDownloadInfo[] newArray(int size) {
            return new AppDownloadInfo[size];
        }
    };
}
