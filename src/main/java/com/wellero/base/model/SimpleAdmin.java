/*
 * Pairs an admin id with a name. getDefault builds an entry with id 0, named by the text_all
 * string resource.
 */
package com.wellero.base.model;

import android.content.Context;

import com.wellero.base.R;

public class SimpleAdmin {
    public int admin_id;
    public String name;

    public static SimpleAdmin getDefault(Context context) {
        SimpleAdmin allAdmin = new SimpleAdmin();
        allAdmin.admin_id = 0;
        allAdmin.name = context.getString(R.string.text_all);
        return allAdmin;
    }
}
