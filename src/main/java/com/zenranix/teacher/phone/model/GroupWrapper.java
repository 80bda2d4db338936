/*
 * Holds a material group (image, video or book) and carries it between Android components as a
 * Parcelable. A wrapper is built from a downloaded folder, a server group or an ebook.
 * toFolderName rebuilds the folder name that the File constructor parses. materialId holds a
 * comma-separated list of material ids that the append and remove methods edit as text.
 */
package com.zenranix.teacher.phone.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.wellero.base.model.Ebook;
import com.wellero.base.model.Group;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupWrapper implements Parcelable {

    private static final String TAG = GroupWrapper.class.getSimpleName();

    public static final String TYPE_IMAGE = "image";

    public static final String TYPE_VIDEO = "video";

    public static final String TYPE_BOOK = "book";

    public int id;

    public String name;

    public int size;

    @Type
    public String type;

    public boolean isPublic;

    public String materialId;

    /**
     * Stays -1 unless the Group constructor or the parcel supplies an admin id.
     */
    public int adminId = -1;

    /**
     * Defaults to true, so wrappers built from a folder or an ebook count as bought.
     */
    private boolean isBuy = true;

    /**
     * 类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If either side is
     * reordered, every later field is read from the wrong bytes.
     */
    protected GroupWrapper(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.size = in.readInt();
        this.type = in.readString();
        // isPublic travels as an int, but isBuy travels as a byte, so the read type for each field
        // must match its write type.
        this.isPublic = in.readInt() == 1;
        this.materialId = in.readString();
        this.isBuy = in.readByte() == 1;
        this.adminId = in.readInt();
    }

    public static final Creator<GroupWrapper> CREATOR = new Creator<GroupWrapper>() {
        @Override
        public GroupWrapper createFromParcel(Parcel in) {
            return new GroupWrapper(in);
        }

        @Override
        public GroupWrapper[] newArray(int size) {
                return new GroupWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.size);
        dest.writeString(this.type);
        dest.writeInt(this.isPublic ? 1 : 0);
        dest.writeString(this.materialId);
        dest.writeByte((byte) (this.isBuy ? 1 : 0));
        dest.writeInt(this.adminId);
    }

    private GroupWrapper(int id, String name, int size, @Type String type) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.type = type;
    }

    /**
     * split with limit 3 keeps any further underscores in the name. For example,
     * "image_12_My_Pics" gives type "image", id 12 and name "My_Pics". A name with fewer than
     * three parts is rejected, and a non-numeric middle part makes parseInt throw.
     */
    public GroupWrapper(File path) {
        String[] p = path.getName().split("_", 3);
        if (p.length != 3) {
            throw new IllegalArgumentException("the file " + path.getAbsolutePath() + " can not parse to GroupInfo");
        }
        this.type = p[0];
        this.id = Integer.parseInt(p[1]);
        this.name = p[2];
        // size is the number of entries that list() returns for the folder.
        this.size = path.list().length;
    }

    public GroupWrapper(Group group, @Type String type, boolean isBuy) {
        this(group.group_id, group.name, group.number, type);
        this.materialId = group.material_library_id;
        this.isPublic = group.isPublic();
        this.adminId = group.admin_id;
        this.isBuy = isBuy;
    }

    public GroupWrapper(Ebook book) {
        this(book.id, book.title, 0, TYPE_BOOK);
    }

    /**
     * Gives the type_id_name form that the File constructor parses back.
     */
    public String toFolderName() {
        return type + "_" + id + "_" + name;
    }

    public boolean isImageType() {
        return TYPE_IMAGE.equals(type);
    }

    public boolean isVideoType() {
        return TYPE_VIDEO.equals(type);
    }

    public boolean isBookType() {
        return TYPE_BOOK.equals(type);
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Adds one id to the comma-separated list, putting a comma first only when the list is
     * non-empty. For example, null then "7" gives "7", and a later "9" gives "7,9".
     */
    public void append(String materialId) {
        StringBuilder sb = this.materialId == null ? new StringBuilder() : new StringBuilder(this.materialId);
        if (sb.length() != 0) {
            sb.append(',');
        }
        sb.append(materialId);
        this.materialId = sb.toString();
    }

    /**
     * Same joining as the single-id append. An empty list leaves an existing value unchanged but
     * turns null into "".
     */
    public void append(List<String> materialIdS) {
        StringBuilder sb = (this.materialId == null)
                ? new StringBuilder()
                : new StringBuilder(this.materialId);
        for (String materialId : materialIdS) {
            if (sb.length() != 0) {
                sb.append(',');
            }
            sb.append(materialId);
        }
        this.materialId = sb.toString();
    }

    /**
     * Splits the list on commas and drops every entry equal to a given id, duplicates included,
     * then joins the rest. For example, "3,5,3" minus ["3"] gives "5". If nothing is left, the
     * result is "" rather than null.
     */
    public void remove(List<String> materialIdS) {
        if (materialId == null) {
            return;
        }
        List<String> list = new ArrayList<>(Arrays.asList(materialId.split(",")));
        Log.v(TAG, "remove ids " + materialIdS.size());
        Log.v(TAG, "remove before " + list.size());
        list.removeAll(materialIdS);
        Log.v(TAG, "remove after " + list.size());
        StringBuilder sb = new StringBuilder();
        for (String i : list) {
            if (sb.length() != 0) {
                sb.append(',');
            }
            sb.append(i);
        }
        this.materialId = sb.toString();
    }

}
