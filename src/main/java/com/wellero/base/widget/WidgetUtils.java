/*
 * Looks up the current theme's appcompat colorAccent attribute and returns its color int.
 */
package com.wellero.base.widget;

import android.content.Context;
import android.util.TypedValue;

public class WidgetUtils {

    public static int fetchAccentColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorAccent, value, true);
        // The return value of resolveAttribute is not checked, so data is read whether or not the
        // attribute was found.
        return value.data;
    }
}
