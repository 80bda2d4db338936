/*
 * Gets the result of an activity started through SAFR.
 */
package com.github.ixretro.safr;

import android.content.Intent;

public interface Callback {
    void onResult(int requestCode, int resultCode, Intent data);
}
