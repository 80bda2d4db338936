/*
 * Callback for clicks and long clicks on an image wrapped in ImageWrapper; the long-click result
 * reports whether it was handled.
 */
package com.zenranix.teacher.phone.adapter.event;

import android.support.annotation.NonNull;
import android.view.View;

import com.zenranix.teacher.phone.model.ImageWrapper;

public interface ImageEvent {
    void onImageClick(@NonNull View v, @NonNull ImageWrapper image);
    boolean onImageLongClick(@NonNull View v, @NonNull ImageWrapper image);
}
