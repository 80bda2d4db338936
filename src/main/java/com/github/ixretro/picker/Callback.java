package com.github.ixretro.picker;

import android.support.annotation.NonNull;

/** Base of the picker callbacks; id is the id of the pick request. */
public interface Callback {
    void onCancel(@NonNull String id);
}
