/*
 * Parcelable record of a course plan with a price, a purchase flag, a list of Plan items and
 * nested category and author objects. In a parcel each nested object is flattened to its name
 * string and rebuilt from it on read. The two parcel methods must keep the same twelve-step order,
 * from cloud_id through price.
 */
package com.wellero.base.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.wellero.base.Formatters;

import java.util.List;

public class CloudPlan implements Parcelable {

    /**
     * Nested types that each hold only a name; in a parcel each one is stored as that single
     * string.
     */
    public static class Category {
        public String name;
    }

    public static class Author {
        public String name;
    }

    public int cloud_id;
    public String name;
    public String image;
    public String introduction;
    public String author;
    /**
     * Holds a Category object with a name, not a number.
     */
    public Category category_id;
    public Author admin_id;
    public int course_material_num;
    public List<Plan> course_material_id;
    public String phone_number;
    public boolean is_buy;
    public float price;

    /**
     * Any positive price counts as charged; a price of 0 or below means free.
     */
    public boolean isCharge() {
        return price > 0;
    }

    /**
     * context is not read; the text comes from Formatters.getPriceStr applied to the float price.
     */
    public String getPrice(Context context) {
        return Formatters.getPriceStr(price);
    }

    protected CloudPlan(Parcel in) {
        cloud_id = in.readInt();
        name = in.readString();
        image = in.readString();
        introduction = in.readString();
        author = in.readString();
        // A null string means the object was null when written, so it stays null here; an object
        // written with a null name also comes back as null.
        String categoryName = in.readString();
        if (categoryName != null) {
            category_id = new Category();
            category_id.name = categoryName;
        }
        String adminName = in.readString();
        if (adminName != null) {
            admin_id = new Author();
            admin_id.name = adminName;
        }
        course_material_num = in.readInt();
        // Returns null if a null list was written, because writeTypedList marks a null list with
        // -1.
        course_material_id = in.createTypedArrayList(Plan.CREATOR);
        phone_number = in.readString();
        // The boolean is stored as one byte: 1 for true, 0 for false.
        is_buy = in.readByte() != 0;
        price = in.readFloat();
    }

    public static final Creator<CloudPlan> CREATOR = new Creator<CloudPlan>() {
        @Override
        public CloudPlan createFromParcel(Parcel in) {
            return new CloudPlan(in);
        }

        @Override
        public CloudPlan[] newArray(int size) {
            return new CloudPlan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cloud_id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(introduction);
        dest.writeString(author);
        // Only the name is written, so nothing else on these objects survives the parcel.
        dest.writeString(category_id == null ? null : category_id.name);
        dest.writeString(admin_id == null ? null : admin_id.name);
        dest.writeInt(course_material_num);
        dest.writeTypedList(course_material_id);
        dest.writeString(phone_number);
        dest.writeByte((byte) (is_buy ? 1 : 0));
        dest.writeFloat(price);
    }
}
