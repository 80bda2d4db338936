/*
 * Gives plans one Parcelable shape, built either from a CourseMaterial or from a Plan plus a
 * caller-supplied purchase flag. Each constructor maps that source's differently named fields onto
 * id, name, counts and text. The Parcel constructor restores the fields in the same order
 * writeToParcel writes them, so the two must change together.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanWrapper implements Parcelable {
    public int id;
    public String name;
    public String thumb;
    public int admin_id;
    public int picCount;
    public int vidCount;
    public String depict;
    public String adminName;
    public boolean isBuy;

    /**
     * A CourseMaterial supplies no thumbnail or author name here, so both become empty strings,
     * and it is always marked as bought. Its counts come from its picCount and videoCount methods
     * rather than from fields.
     */
    public PlanWrapper(CourseMaterial cm) {
        id = cm.course_material_id;
        name = cm.name;
        thumb = "";
        admin_id = cm.admin_id;
        picCount = cm.picCount();
        vidCount = cm.videoCount();
        depict = cm.depict;
        adminName = "";
        isBuy = true;
    }

    public PlanWrapper(Plan plan, boolean buy) {
        id = plan.material_id;
        name = plan.name;
        thumb = plan.preview_image;
        admin_id = plan.admin_id;
        picCount = plan.pic_number;
        vidCount = plan.vid_number;
        depict = plan.depict;
        adminName = plan.admin_name;
        isBuy = buy;
    }

    protected PlanWrapper(Parcel in) {
        id = in.readInt();
        name = in.readString();
        thumb = in.readString();
        admin_id = in.readInt();
        picCount = in.readInt();
        vidCount = in.readInt();
        depict = in.readString();
        adminName = in.readString();
        // isBuy travels as a single byte: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        isBuy = in.readByte() != 0;
    }

    public static final Creator<PlanWrapper> CREATOR = new Creator<PlanWrapper>() {
        @Override
        public PlanWrapper createFromParcel(Parcel in) {
            return new PlanWrapper(in);
        }

        @Override
        public PlanWrapper[] newArray(int size) {
            return new PlanWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeInt(admin_id);
        dest.writeInt(picCount);
        dest.writeInt(vidCount);
        dest.writeString(depict);
        dest.writeString(adminName);
        dest.writeByte((byte) (isBuy ? 1 : 0));
    }
}
