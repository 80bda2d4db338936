/*
 * Parcelable group record with an owner admin_id, a group_id, a preview, an item count, a public
 * flag and a nested PreviewMore parceled by class loader. Identity is the pair group_id and
 * admin_id. A group_id of -1 marks a temporary entry made by makeTempGroup, and isValid reports
 * such an entry as invalid. The Parcel constructor and writeToParcel share one field order that
 * must stay in step.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Group implements Parcelable {
    /**
     * Source codes for videos and images. The video and image sets reuse the values 1 and 2, so a
     * code only has meaning alongside its media type.
     */
    public final static int SOURCE_VIDEO_METIS = 1;
    public final static int SOURCE_VIDEO_MATERIAL = 2;
    public final static int SOURCE_IMAGE_METIS = 1;
    public final static int SOURCE_IMAGE_DEVICE = 2;
    public final static int SOURCE_IMAGE_MATERIAL = 3;
    public String name;
    public int admin_id;
    public String material_library_id;
    public int group_id;
    public String preview;
    public int number;
    public int is_public;
    public PreviewMore preview_more;

    public final static int TYPE_IMAGE = 10;
    public final static int TYPE_VIDEO = 20;

    protected Group(Parcel in) {
        name = in.readString();
        admin_id = in.readInt();
        material_library_id = in.readString();
        group_id = in.readInt();
        preview = in.readString();
        number = in.readInt();
        is_public = in.readInt();
        preview_more = in.readParcelable(PreviewMore.class.getClassLoader());
    }

    /**
     * 使用名称创建一个临时的分组，临时的分组没有id，主要在分组页面作为创建新分组的item添加
     */
    public static Group makeTempGroup(String name) {
        Group group = new Group();
        // -1 fails the group_id > -1 test in isValid. admin_id stays 0.
        group.group_id = -1;
        group.name = name;
        return group;
    }

    /**
     * 判断两个分组是否相同，判断其group_id和admin_id是否相同
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof Group) {
            Group another = (Group) obj;
            result = another.group_id == group_id && another.admin_id == admin_id;
        }
        return result;
    }


    public boolean isPublic(){
        // Only the value 10 counts as public. setPublic writes 10 or 0, and any other stored value
        // reads as not public.
        return is_public == 10;
    }

    public void setPublic(boolean isPublic){
        is_public = isPublic ? 10 : 0;
    }

    public String count(){
        return String.valueOf(number);
    }

    /**
     * 通过分组的id是否大于-1判断分组是否有效
     */
    public boolean isValid() {
        return group_id > -1;
    }

    public Group() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(admin_id);
        dest.writeString(material_library_id);
        dest.writeInt(group_id);
        dest.writeString(preview);
        dest.writeInt(number);
        dest.writeInt(is_public);
        dest.writeParcelable(preview_more, flags);
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
