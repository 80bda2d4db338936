/*
 * Static helpers that build or launch system intents: a picker filtered by MIME type, a viewer for
 * a URL, and the dialer with a number filled in.
 */
package com.wellero.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Intents {

    /**
     * CATEGORY_OPENABLE limits the picker to items that can be opened as a stream; the caller
     * starts the returned intent itself, usually for a result.
     */
    public static Intent galleryIntent(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void call(Context context, String phone) {
        // ACTION_DIAL only opens the dialer and does not place the call; Uri.fromParts encodes the
        // number so characters such as '#' survive.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
    }
}
