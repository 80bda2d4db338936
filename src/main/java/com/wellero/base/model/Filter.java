/*
 * Parcelable holder for one selectable filter option. Its identity is the pair category_id and
 * keyword_id: equals compares that pair, and getId and getSecondary expose it through the Taggable
 * contract. The Parcel constructor and writeToParcel must handle the seven fields in the same
 * order: category_id, name, type, priority, status, keyword_id, image. CREATOR rebuilds instances
 * through that constructor. getDefault builds the "all" option with category_id 0 and keyword_id
 * left at its default of 0.
 */
package com.wellero.base.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.wellero.base.Filterable;
import com.wellero.base.R;

import org.jetbrains.annotations.NotNull;

/**
 * 筛选类，包含三级id、名称、顺序等属性
 */
public class Filter implements Parcelable, Filterable, Taggable {
    public String name;
    public int category_id;
    public int type;
    public int priority;
    public int status;
    public int keyword_id;
    public String image;

    public Filter() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later value.
     */
    protected Filter(Parcel in) {
        category_id = in.readInt();
        name = in.readString();
        type = in.readInt();
        priority = in.readInt();
        status = in.readInt();
        keyword_id = in.readInt();
        image = in.readString();
    }

    /**
     *比较方法，通过两个分类的keywordId和id是否相等判定两个分类是否相同
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof Filter) {
            Filter another = (Filter) obj;
            // Only the two ids count. Name, type, priority, status and image are ignored, so two
            // options with equal ids but different names are equal.
            result = category_id == another.category_id && keyword_id == another.keyword_id;
        }
        return result;
    }

    /**
     *默认分类 “全部”， 其id为0
     */
    public static Filter getDefault(Context context) {
        // keyword_id stays at the int default of 0, so this option equals any other Filter whose
        // two ids are both 0.
        Filter filter = new Filter();
        filter.name = context.getString(R.string.text_all);
        filter.category_id = 0;

        return filter;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category_id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(priority);
        dest.writeInt(status);
        dest.writeInt(keyword_id);
        dest.writeString(image);
    }

    @Override
    public String getName() {
        return name;
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    @Override
    public int getId() {
        return category_id;
    }

    @NotNull
    @Override
    public int getSecondary() {
        return keyword_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
