/*
 * Plain holder of a user's profile fields, with an optional nested child record of the same type.
 */
package com.wellero.base.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserInfo {
    public String province;
    public String school_name;
    public String grade;
    public String class_id;
    public String graduation_at;
    public String total_score;
    public String name;
    public Date created_at;
    public String code_number;
    public String pic_url;
    public String role;
    public String phone_number;

    public UserInfo child;

    /**
     * Formats created_at as yyyy-MM-dd in the default locale, or returns an empty string when no
     * date is set.
     */
    public String getDateStr() {
        if (created_at == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(created_at);
    }
}
