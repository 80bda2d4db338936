/*
 * Parcelable bundle of one user's homework entries under a name, with helpers that count the
 * entries and tell whether any has been commented. Only user_id and name go through the Parcel. A
 * group rebuilt by CREATOR therefore has a null homeworks list, which count and hasCommented treat
 * as empty.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeworkGroup implements Parcelable {

    public int user_id;
    public String name;
    public List<Homework> homeworks;

    public HomeworkGroup(int user_id, String name, List<Homework> homeworks) {
        this.user_id = user_id;
        this.name = name;
        this.homeworks = homeworks;
    }

    public HomeworkGroup(int userId, String name){
        // Starts with an empty mutable list, so callers can add entries and count returns 0
        // without reaching the null check.
        this(userId, name, new ArrayList<>());
    }

    protected HomeworkGroup(Parcel in) {
        user_id = in.readInt();
        name = in.readString();
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(name);
    }

    public boolean hasCommented(){
        if (homeworks == null){
            return false;
        }
        for (Homework homework : homeworks) {
            // Unlike Homework.hasComment, this checks comment_image_original and ignores the score
            // and comments text.
            if (!TextUtils.isEmpty(homework.comment_image_original) || !TextUtils.isEmpty(
                    homework.comment_image) || homework.video != null){
                return true;
            }
        }
        return false;
    }

    public int count(){
        return homeworks == null ? 0 : homeworks.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeworkGroup> CREATOR = new Creator<HomeworkGroup>() {
        @Override
        public HomeworkGroup createFromParcel(Parcel in) {
            return new HomeworkGroup(in);
        }

        @Override
        public HomeworkGroup[] newArray(int size) {
            return new HomeworkGroup[size];
        }
    };


}
