/*
 * Gets every picked uri and, in the same order, its file.
 */
package com.github.ixretro.picker;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.List;

public interface MultipleCallback extends Callback {
    void onGet(@NonNull String id, @NonNull List<Uri> uris, @NonNull List<File> files);
}
