/*
 * Picks images through the gallery or the camera and delivers uris with local files to a picker
 * Callback. go starts the system activity through SAFR, builds uri and file lists from the result,
 * and hands them to deliver. deliver chooses between onCancel, the list callback and the single
 * callback. Gallery picks come from clip data when it is present, or else from the one data uri,
 * and toFile turns each into a file.
 */
package com.github.ixretro.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Pair;

import com.github.ixretro.safr.ExtraBuilder;
import com.github.ixretro.safr.SAFR;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Picks images from the gallery (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE) through
 * SAFR and hands back files: a content:// pick is copied into the app cache first.
 */
public class Picker {

    private final boolean camera;
    private boolean multiple;
    /**
     * Once this is set, here or by go, the output pair stays on this Picker, so later camera picks
     * with the same instance write to the same file.
     */
    private Pair<Uri, File> output;

    private Picker(boolean camera) {
        this.camera = camera;
    }

    public static Picker gallery() {
        return new Picker(false);
    }

    public static Picker camera() {
        return new Picker(true);
    }

    public Picker image() {
        return this;
    }

    public Picker multiple(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    /** The uri the camera writes to and the file behind it. */
    public Picker output(Pair<Uri, File> output) {
        this.output = output;
        return this;
    }

    public void go(final Context context, final Callback callback) {
        // Callbacks receive this fresh id from each go call; it is separate from the id that SAFR
        // returns.
        final String id = UUID.randomUUID().toString();
        if (camera) {
            if (output == null) {
                File dir = new File(context.getCacheDir(), "images");
                dir.mkdirs();
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                // getUriForFile needs a FileProvider whose authority is the package name plus
                // ".provider" and whose paths include this cache directory.
                output = new Pair<>(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), file);
            }
            final Pair<Uri, File> out = output;
            SAFR.newInstance().byAction(MediaStore.ACTION_IMAGE_CAPTURE).extras(new ExtraBuilder() {
                @Override
                public void onExtras(Bundle bundle) {
                    bundle.putParcelable(MediaStore.EXTRA_OUTPUT, out.first);
                }
            }).startActivityForResult(context, 1, new com.github.ixretro.safr.Callback() {
                @Override
                public void onResult(int requestCode, int resultCode, Intent data) {
                    List<Uri> uris = new ArrayList<>();
                    List<File> files = new ArrayList<>();
                    // The result intent is not read here. On success the result is the output pair
                    // itself; any other result code leaves the lists empty, so deliver cancels.
                    if (resultCode == Activity.RESULT_OK) {
                        uris.add(out.first);
                        files.add(out.second);
                    }
                    deliver(id, callback, uris, files);
                }
            });
        } else {
            SAFR.newInstance().byAction(Intent.ACTION_GET_CONTENT).type("image/*").extras(new ExtraBuilder() {
                @Override
                public void onExtras(Bundle bundle) {
                    bundle.putBoolean(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
                }
            }).startActivityForResult(context, 2, new com.github.ixretro.safr.Callback() {
                @Override
                public void onResult(int requestCode, int resultCode, Intent data) {
                    List<Uri> uris = new ArrayList<>();
                    List<File> files = new ArrayList<>();
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // Clip data is read first, since several picks arrive there; when it is
                        // absent, the single data uri is used.
                        ClipData clip = data.getClipData();
                        if (clip != null) {
                            for (int i = 0; i < clip.getItemCount(); i++) {
                                uris.add(clip.getItemAt(i).getUri());
                            }
                        } else if (data.getData() != null) {
                            uris.add(data.getData());
                        }
                        for (Uri uri : uris) {
                            files.add(toFile(context, uri));
                        }
                    }
                    deliver(id, callback, uris, files);
                }
            });
        }
    }

    private void deliver(String id, Callback callback, List<Uri> uris, List<File> files) {
        // An empty result, or any uri that could not be copied, cancels the whole pick, so a
        // callback never gets a partial list.
        if (files.isEmpty() || files.contains(null)) {
            callback.onCancel(id);
        } else if (callback instanceof MultipleCallback && (multiple || !(callback instanceof SingleCallback))) {
            ((MultipleCallback) callback).onGet(id, uris, files);
        } else if (callback instanceof SingleCallback) {
            ((SingleCallback) callback).onGet(id, uris.get(0), files.get(0));
        }
    }

    private static File toFile(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File dir = new File(context.getCacheDir(), "picker");
        dir.mkdirs();
        File file = new File(dir, UUID.randomUUID().toString() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
