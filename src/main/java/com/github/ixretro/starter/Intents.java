package com.github.ixretro.starter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Intents {

    /** Opens the dialer with the number filled in. */
    public static void call(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }
}
