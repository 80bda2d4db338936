/*
 * Checks runtime permissions and asks for the missing ones. go reports success at once when all of
 * them are held. Otherwise, from a FragmentActivity, it adds a headless RequestFragment holding
 * the requested names, the missing names and the callback. That fragment requests the missing ones
 * in onCreate, reports the result in onRequestPermissionsResult and then removes itself. From any
 * other context the first missing permission is reported as denied without asking.
 */
package com.github.ixretro.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: PH.ask(permissions...).go(context, callback). Granted ones are reported at
 * once; the others are asked for through a headless support fragment of the activity.
 */
public class PH {

    private final String[] permissions;

    private PH(String[] permissions) {
        this.permissions = permissions;
    }

    public static PH ask(String... permissions) {
        return new PH(permissions);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void go(Context context, Callback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isPermissionGranted(context, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            // Success passes every requested permission, in the given order, as a new list, not
            // only the ones that were missing.
            callback.onGranted(new ArrayList<>(Arrays.asList(permissions)));
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.missing = missing.toArray(new String[0]);
            fragment.callback = callback;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        } else {
            callback.onDenied(missing.get(0));
        }
    }

    /**
     * These fields are set directly rather than through arguments, so they hold values only on the
     * instance that go created.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        String[] missing;
        Callback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system recreates has no callback, so it removes itself without
            // asking.
            if (callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // Only the first denied name is kept. For example, results of A granted, B denied and
            // C denied report B.
            String denied = null;
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED && denied == null) {
                    denied = names[i];
                }
            }
            // An empty result, which an interrupted request can give, counts as a denial of the
            // first missing permission.
            if (names.length == 0) {
                denied = missing[0];
            }
            if (denied == null) {
                callback.onGranted(new ArrayList<>(Arrays.asList(permissions)));
            } else {
                callback.onDenied(denied);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
