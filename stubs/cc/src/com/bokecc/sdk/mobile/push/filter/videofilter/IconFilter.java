// Plain stand-in for the push SDK's watermark filter: keeps the icon and where it goes.
package com.bokecc.sdk.mobile.push.filter.videofilter;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class IconFilter extends BaseVideoFilter {
    private Bitmap icon;
    private Rect position;

    public void setIcon(Bitmap icon, Rect position) {
        this.icon = icon;
        this.position = position;
    }
}
