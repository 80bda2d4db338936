/*
 * Opens the share screen through the starter library's Router, passing title, description, image
 * and url as string extras to a fixed route.
 */
package com.wellero.base;

import android.content.Context;

public class ShareAgent {

    public static void show(Context context, String title, String desc, String image, String url) {
        com.github.ixretro.starter.Router.with(context)
                .withString("title", title)
                .withString("desc", desc)
                .withString("image", image)
                .withString("url", url)
                .goTo("com.zenranix.teacher.phone.SHARE");
    }
}
