/*
 * Homework answer record that supplies image and video data through ImageImpl. Every image lookup
 * goes through getNeedImage, which prefers the commented image and falls back to the original.
 * getMovie turns the nested Video into a Movie when one is attached. Homework itself is not
 * Parcelable, while its nested Video is, parceling cc_id, charging_option and duration in a fixed
 * order. Identity is homework_id alone.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.wellero.base.impl.ImageImpl;

public class Homework implements ImageImpl {
    private static final String TAG = "Homework";
    /**
     * comment_image : /2016/11/27/1480252069107_9908.jpg
     * course_material_id : 30
     * course_id : 78
     * homework_id : 3
     * image_original : /2016/11/27/1480252282044_2211.jpg
     */

    public String comment_image;
    public String comment_image_original;
    public Video video;
    public int course_material_id;
    public int course_id;
    public int homework_id;
    public String image_original;
    public String score;
    public String comments;
    public String evaluator;

    /**
     * 答案图片
     */
    public String image;

    public String user_name;
    public int authorId;

    public boolean hasComment() {
        // True when at least one of score, comments or comment_image is non-empty, or when a video
        // is attached. All three text fields empty and no video gives false.
        return !(TextUtils.isEmpty(score) && TextUtils.isEmpty(comments) && TextUtils.isEmpty(comment_image)) || video != null;
    }

    public String getAuthor(){
        return user_name;
    }

    /**
     * 根据业务需求，一般获取有点评的图片介质。如果没有，则直接取原图
     */
    public String getNeedImage() {
        // An empty or null comment_image falls through, so the result is null if image_original is
        // null too.
        if (!TextUtils.isEmpty(comment_image)){
            Log.v(TAG, "getNeedImage comment_image=" + comment_image);
            return comment_image;
        }
        Log.v(TAG, "getNeedImage image_original=" + image_original);
        return image_original;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Homework && ((Homework) obj).homework_id == homework_id;
    }

    public boolean hasVideo() {
        return video != null;
    }

    @Override
    public int getId() {
        return this.homework_id;
    }

    @Override
    public String getMediumUrl() {
        return getNeedImage();
    }

    @Override
    public String getImageUrl() {
        return getNeedImage();
    }

    @Override
    public Movie getMovie() {
        // Without a video this returns null, so callers must check before playing.
        if (video == null) {
            return null;
        } else {
            return video.toMovie();
        }
    }
    @Override
    public boolean active() {
        return true;
    }

    @Override
    public ImageImpl[] relativeImages() {
        return null;
    }


    public static class Video implements Parcelable {
        public String cc_id;
        public int charging_option;
        public int duration;

        public boolean isVipOnly(){
            // A charging_option of exactly 2 counts as VIP-only here. toMovie passes the raw value
            // on to Movie.
            return this.charging_option == 2;
        }

        /**
         * Reads cc_id, charging_option and duration in the order writeToParcel writes them.
         */
        protected Video(Parcel in) {
            cc_id = in.readString();
            charging_option = in.readInt();
            duration = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Movie toMovie(){
            return new Movie("", charging_option, cc_id);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cc_id);
            dest.writeInt(charging_option);
            dest.writeInt(duration);
        }

        public static final Creator<Video> CREATOR = new Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel in) {
                return new Video(in);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };
    }
}
