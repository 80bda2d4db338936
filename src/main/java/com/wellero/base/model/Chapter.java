/*
 * Chapter describes one video entry: its id, title, cover image, intro and charge option, exposed
 * through the Resourceable getters. toMovie and toMarkdown turn it into other forms; toMarkdown
 * builds a Markdown header and appends the HTML intro. writeToParcel and the Parcel constructor
 * carry every field, including the private isChecked flag, in one matching order.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.wellero.base.Resourceable;
import com.wellero.base.utils.DateFormatter;

import java.util.regex.Pattern;

public class Chapter implements Resourceable, Parcelable {

    private Pattern imgPattern = Pattern.compile("<img", Pattern.CASE_INSENSITIVE);

    public int video_id;
    public String title;
    public String cc_id;
    public String preview_image;
    public String intro;
    public int charging_option;
    public int duration;
    public String studio_name;

    private boolean isChecked;

    @Override
    public int getId() {
        return video_id;
    }

    @Override
    public String getThumb() {
        return preview_image;
    }

    @Override
    public String getName() {
        return title;
    }

    /**
     * A charging option of 2 marks VIP-only content; any other value returns false.
     */
    public boolean isVipOnly() {
        return charging_option == 2;
    }

    public Movie toMovie() {
        return new Movie(title, charging_option, cc_id);
    }

    /**
     * Builds a heading with the title, the duration in bold, a subheading with the studio name and
     * a preview image line, then appends the intro. The intro field itself is rewritten so that
     * img tags, spelled in lowercase or uppercase, carry an onImageClick handler. A null or empty
     * intro adds nothing.
     */
    public String toMarkdown() {
        String mark_down = "###" + title  + "\n**" +
                DateFormatter.formatMinuteSecond(duration) + "**\n####" + studio_name +
                "\n![123](" + preview_image + ")\n";
        String formatIntro = "";
        if (!TextUtils.isEmpty(intro)) {
            intro = intro.replaceAll("<img ", "<img onclick=\"onImageClick(this);\"");
            intro = intro.replaceAll("<IMG ", "<img onclick=\"onImageClick(this);\"");
            formatIntro = intro;
        }
        return mark_down + formatIntro;
    }

    /**
     * Identity rests on video_id alone, and a null or non-Chapter object never counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Chapter)) {
            return false;
        }
        return video_id == ((Chapter) o).video_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.video_id);
        dest.writeString(this.title);
        dest.writeString(this.cc_id);
        dest.writeString(this.preview_image);
        dest.writeString(this.intro);
        dest.writeInt(this.charging_option);
        dest.writeInt(this.duration);
        // isChecked travels as one byte, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.studio_name);
    }

    protected Chapter(Parcel in) {
        this.video_id = in.readInt();
        this.title = in.readString();
        this.cc_id = in.readString();
        this.preview_image = in.readString();
        this.intro = in.readString();
        this.charging_option = in.readInt();
        this.duration = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.studio_name = in.readString();
    }

    public static final Parcelable.Creator<Chapter> CREATOR = new Parcelable.Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel source) {
            return new Chapter(source);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
}
