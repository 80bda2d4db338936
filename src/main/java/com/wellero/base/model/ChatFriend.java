/*
 * ChatFriend is a chat contact identified by admin_id, with role checks against the Admin role
 * constants. Its toString gives a lowercase, toneless pinyin spelling of name, which ChatGroup
 * uses as the sort key for its members. Writing and reading the Parcel keep the same six-field
 * order.
 */
package com.wellero.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ChatFriend implements Parcelable {

    public String name;
    public String usersig;
    public int admin_id;
    public String identifier;
    public String pic_url;
    public String user_role;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.usersig);
        dest.writeInt(this.admin_id);
        dest.writeString(this.identifier);
        dest.writeString(this.pic_url);
        dest.writeString(this.user_role);
    }

    protected ChatFriend(Parcel in) {
        this.name = in.readString();
        this.usersig = in.readString();
        this.admin_id = in.readInt();
        this.identifier = in.readString();
        this.pic_url = in.readString();
        this.user_role = in.readString();
    }

    public static final Parcelable.Creator<ChatFriend> CREATOR = new Parcelable.Creator<ChatFriend>() {
        @Override
        public ChatFriend createFromParcel(Parcel source) {
            return new ChatFriend(source);
        }

        @Override
        public ChatFriend[] newArray(int size) {
            return new ChatFriend[size];
        }
    };

    /**
     * Calls equals on user_role, so a null role throws NullPointerException instead of returning
     * false.
     */
    public boolean isStudent() {
        return user_role.equals(Admin.STUDENT);
    }

    public boolean isTeacher() {
        return user_role.equals(Admin.TEACHER);
    }

    public boolean isFamily() {
        return user_role.equals(Admin.FAMILY);
    }

    /**
     * Converts name one character at a time. A character with several readings takes the first,
     * and one with no reading is kept as it is, so "Amy" stays "Amy". The letter ü is written as
     * its Unicode character. If the output format is rejected, the raw name is returned; a null
     * name throws NullPointerException.
     */
    @Override
    public String toString() {
        // 创建汉语拼音处理类
        HanyuPinyinOutputFormat pinyinOutputFormat = new HanyuPinyinOutputFormat();
        pinyinOutputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        pinyinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        pinyinOutputFormat.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);

        // 执行转换
        try {
            StringBuilder pinyin = new StringBuilder();
            for (char c : name.toCharArray()) {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, pinyinOutputFormat);
                pinyin.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
            }
            return pinyin.toString();
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }

        return name;
    }

    /**
     * Equality rests on admin_id only.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ChatFriend)) {
            return false;
        }
        return ((ChatFriend) o).admin_id == admin_id;
    }
}
