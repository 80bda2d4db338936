/*
 * Gets the outcome of PH.go: every requested permission, or the first one denied.
 */
package com.github.ixretro.permission;

import android.support.annotation.NonNull;

import java.util.List;

public interface Callback {
    void onGranted(@NonNull List<String> permissions);

    void onDenied(@NonNull String permission);
}
