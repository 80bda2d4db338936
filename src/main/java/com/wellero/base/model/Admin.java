/*
 * Admin is the user record shared across the app. It covers role checks, identity by admin_id,
 * parceling between components and flattening into a Bundle. Instances are filled field by field,
 * rebuilt from a Parcel through CREATOR, or made by getDefault. writeToParcel and the Parcel
 * constructor must list the same fields in the same order with the same types. Roles are the three
 * string constants, which getRoleInt maps to the numbers 1 to 3, and the nested Grade enum pairs
 * grade codes with localized names.
 */
package com.wellero.base.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.wellero.base.Filterable;
import com.wellero.base.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

public class Admin implements Filterable, Parcelable {
    @StringDef({STUDENT, TEACHER, FAMILY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {}
    public static final String STUDENT = "student";
    public static final String TEACHER = "teacher";
    public static final String FAMILY = "family";

    /**
     * Rebuilds an Admin through the protected Parcel constructor, which reads the fields back in
     * the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Admin> CREATOR = new Parcelable.Creator<Admin>() {
        @Override
        public Admin createFromParcel(Parcel source) {
            return new Admin(source);
        }

        @Override
        public Admin[] newArray(int size) {
            return new Admin[size];
        }
    };

    public int admin_id;
    public String phone_number;
    public String name;
    public String gender;
    public String category_id;
    public String class_id;
    public int is_all_visible;
    public int is_main;
    public String user_role;
    public String usersig;
    public String identifier;
    public String image;
    public String expert_category;
    public String password_hash;
    public int studio_id;
    public String campus_id;
    public int relation_id;
    public String pic_url;
    public String code_number;
    public String contact_phone;
    public String national_id;
    public String province;
    public String grade;
    public String school_name;
    public String graduation_at;
    public int total_score;
    public String campusId_Rn;
    public boolean is_code_create;
    public String token_value;
    public String student_name;
    public boolean is_band;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here differs from the field declarations (gender follows relation_id), and the
        // Parcel constructor mirrors exactly this sequence; if either side changes alone, every
        // later field is read from the wrong slot.
        dest.writeInt(this.admin_id);
        dest.writeString(this.phone_number);
        dest.writeString(this.name);
        dest.writeString(this.category_id);
        dest.writeString(this.class_id);
        dest.writeInt(this.is_all_visible);
        dest.writeInt(this.is_main);
        dest.writeString(this.user_role);
        dest.writeString(this.usersig);
        dest.writeString(this.identifier);
        dest.writeString(this.image);
        dest.writeString(this.expert_category);
        dest.writeString(this.password_hash);
        dest.writeInt(this.studio_id);
        dest.writeString(this.campus_id);
        dest.writeInt(this.relation_id);
        dest.writeString(this.gender);
        dest.writeString(this.pic_url);
        dest.writeString(this.code_number);
        dest.writeString(this.contact_phone);
        dest.writeString(this.national_id);
        dest.writeString(this.province);
        dest.writeString(this.grade);
        dest.writeString(this.school_name);
        dest.writeString(this.graduation_at);
        dest.writeInt(this.total_score);
        dest.writeString(this.campusId_Rn);
        // Booleans travel as int 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(this.is_code_create ? 1 : 0);
        dest.writeString(this.token_value);
        dest.writeInt(this.is_band ? 1 : 0);
        dest.writeString(this.student_name);
    }

    protected Admin(Parcel in) {
        this.admin_id = in.readInt();
        this.phone_number = in.readString();
        this.name = in.readString();
        this.category_id = in.readString();
        this.class_id = in.readString();
        this.is_all_visible = in.readInt();
        this.is_main = in.readInt();
        this.user_role = in.readString();
        this.usersig = in.readString();
        this.identifier = in.readString();
        this.image = in.readString();
        this.expert_category = in.readString();
        this.password_hash = in.readString();
        this.studio_id = in.readInt();
        this.campus_id = in.readString();
        this.relation_id = in.readInt();
        this.gender = in.readString();
        this.pic_url = in.readString();
        this.code_number = in.readString();
        this.contact_phone = in.readString();
        this.national_id = in.readString();
        this.province = in.readString();
        this.grade = in.readString();
        this.school_name = in.readString();
        this.graduation_at = in.readString();
        this.total_score = in.readInt();
        this.campusId_Rn = in.readString();
        this.is_code_create = in.readInt() == 1;
        this.token_value = in.readString();
        this.is_band = in.readInt() == 1;
        this.student_name = in.readString();
    }

    /**
     * Each constant pairs a numeric code (10, 20, 30) with a string resource for its display name.
     */
    public enum Grade {
        ONE(10, R.string.text_grade_1),
        TOW(20, R.string.text_grade_2),
        THREE(30, R.string.text_grade_3);
        private int code;
        private int nameRes;
        Grade(int code, @StringRes int nameRes) {
            this.code = code;
            this.nameRes = nameRes;
        }

        public int code() {
            return code;
        }

        public String getGradeName(Context context) {
            return context.getString(nameRes);
        }

        /**
         * Returns display names in declaration order, so index i of the array names
         * Grade.values()[i]; for example, index 0 holds the text_grade_1 string of ONE, whose code
         * is 10.
         */
        public static String[] names(Context context) {
            String[] result = new String[Grade.values().length];
            for (int i = 0;i < Grade.values().length;i ++) {
                result[i] = context.getString(Grade.values()[i].nameRes);
            }
            return result;
        }
    }

    /**
     * Maps a role to its number: teacher 1, student 2, family 3, and any other non-null string
     * also yields 2. A null role throws NullPointerException, as switching on a null String does.
     */
    public static int getRoleInt(@Role String role) {
        switch (role) {
            case STUDENT:
                return 2;
            case TEACHER:
                return 1;
            case FAMILY:
                return 3;
            default:
                return 2;
        }
    }

    public Admin() {
    }

    /**
     * Builds a placeholder entry with admin_id 0 and the localized text_all string as its name;
     * every other field keeps its default value.
     */
    public static Admin getDefault(Context context) {
        Admin admin = new Admin();
        admin.admin_id = 0;
        admin.name = context.getString(R.string.text_all);
        return admin;
    }

    /**
     * True only when the given id equals this admin_id.
     */
    public boolean canEdit(int id) {
        return admin_id == id;
    }

    public boolean canEdit(Group group) {
        return admin_id == group.admin_id;
    }

    /**
     * Calling equals on the constant means a null user_role returns false instead of throwing.
     */
    public boolean isStudent() {
        return STUDENT.equals(user_role);
    }

    public boolean isTeacher() {
        return TEACHER.equals(user_role);
    }

    public boolean isFamily() {
        return FAMILY.equals(user_role);
    }

    /**
     * Two Admin objects are equal when their admin_id values match, whatever their other fields
     * hold.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Admin)) {
            return super.equals(o);
        }
        return ((Admin) o).admin_id == admin_id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return admin_id;
    }

    public String getGender() {
        return gender;
    }

    public boolean isBand() {
        return is_band;
    }

    /**
     * True when code_number is neither null nor empty.
     */
    public boolean isActive() {
        return !TextUtils.isEmpty(code_number);
    }

    /**
     * Delegates to the static mapping, so a null user_role throws here as well.
     */
    public int getRoleInt() {
        return getRoleInt(user_role);
    }

    /**
     * Puts every public field that getFields returns into a Bundle, keyed by field name and stored
     * as its toString text; for example, admin_id 42 becomes "42" and is_band becomes "true". Null
     * references are skipped, while primitive fields are boxed and so always stored. If access
     * fails, the stack trace is printed and that field is left out.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        Field[] fields = getClass().getFields();
        for (Field field : fields) {
            try {
                Object value = field.get(this);
                if (value != null) {
                    bundle.putString(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return bundle;
    }

}
