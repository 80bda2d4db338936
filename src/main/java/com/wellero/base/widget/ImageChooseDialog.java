/*
 * Shows a two-choice menu for getting an image, either from the gallery or by taking a photo, and
 * hands the result to the caller's picker callback. Each choice first asks for a runtime
 * permission through PH and opens the matching Picker only once it is granted. A denial does
 * nothing further. The class holds no state and cannot be instantiated.
 */
package com.wellero.base.widget;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Pair;

import com.github.ixretro.permission.PH;
import com.github.ixretro.picker.Callback;
import com.github.ixretro.picker.MultipleCallback;
import com.github.ixretro.picker.Picker;
import com.github.ixretro.picker.SingleCallback;
import com.wellero.base.R;
import com.wellero.base.utils.PickerHelper;

import java.io.File;
import java.util.List;

public class ImageChooseDialog {

    /**
     * Implements both callback kinds, so one object passed as the callback works for the gallery
     * in single or multiple mode and for the camera.
     */
    public interface OnImageCallback extends SingleCallback, MultipleCallback {}

    public static void show(final Activity activity, final boolean multiple, final Callback callback) {
        new AlertDialog.Builder(activity)
                .setItems(R.array.image_menu, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positions follow the order of the image_menu array: 0 is the gallery and
                        // 1 the camera; any other position does nothing.
                        switch (which) {
                            case 0:
                                // Reading images from the gallery needs the storage read
                                // permission.
                                PH.ask(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .go(activity, new com.github.ixretro.permission.Callback() {
                                            @Override
                                            public void onGranted(@NonNull List<String> granted) {
                                                // multiple decides whether the gallery allows
                                                // picking more than one image; the callback is
                                                // passed on as given.
                                                Picker.gallery()
                                                        .image()
                                                        .multiple(multiple)
                                                        .go(activity, callback);
                                            }

                                            @Override
                                            public void onDenied(@NonNull String denied) {

                                            }
                                        });
                                break;
                            case 1:
                                PH.ask(Manifest.permission.CAMERA)
                                        .go(activity, new com.github.ixretro.permission.Callback() {
                                            @Override
                                            public void onGranted(@NonNull List<String> granted) {
                                                // The Uri and File pair from PickerHelper is handed
                                                // to the camera as its output.
                                                Pair<Uri, File> out = PickerHelper.generateTempImage(activity);
                                                // The camera takes only a SingleCallback, so the
                                                // callback must implement it, for example as an
                                                // OnImageCallback, or the cast fails when the camera
                                                // is chosen.
                                                Picker.camera()
                                                        .image()
                                                        .output(out)
                                                        .go(activity, (SingleCallback) callback);
                                            }

                                            @Override
                                            public void onDenied(@NonNull String denied) {

                                            }
                                        });

                                break;
                        }
                    }
                })
                .show();
    }

    public static void show(Activity activity, Callback callback) {
        // Single-image mode.
        show(activity, false, callback);
    }


    private ImageChooseDialog() {

    }
}
