/*
 * Starts an activity for result from any Context and routes the result to a callback.
 * startActivityForResult stores the callback in a static map under a fresh id and puts that id,
 * the request code, the target and the extras into the intent. onActivityResult, given the same
 * id, takes the callback out of the map and calls it.
 */
package com.github.ixretro.safr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Start-activity-for-result from any Context: SAFRActivity starts the target (a class or an
 * action) for result and hands the result to the Callback given here.
 */
public class SAFR {

    /**
     * Entries stay until onActivityResult is called with their id, so a result that never arrives
     * keeps its callback and whatever it references.
     */
    private static final Map<String, Callback> CALLBACKS = new HashMap<>();

    private Class<?> target;
    private String action;
    private String type;
    private ExtraBuilder extraBuilder;

    public static SAFR newInstance() {
        return new SAFR();
    }

    public SAFR byClass(Class<?> target) {
        this.target = target;
        return this;
    }

    public SAFR byAction(String action) {
        this.action = action;
        return this;
    }

    public SAFR type(String type) {
        this.type = type;
        return this;
    }

    public SAFR extras(ExtraBuilder extraBuilder) {
        this.extraBuilder = extraBuilder;
        return this;
    }

    /** Starts the target; callback gets its result. Returns the id of this request. */
    public String startActivityForResult(Context context, int requestCode, Callback callback) {
        String id = UUID.randomUUID().toString();
        CALLBACKS.put(id, callback);
        Bundle extras = new Bundle();
        if (extraBuilder != null) {
            extraBuilder.onExtras(extras);
        }
        Intent intent = new Intent(context, SAFRActivity.class);
        // Builder extras go in first, so a builder key equal to one of the keys below is
        // overwritten.
        intent.putExtras(extras);
        intent.putExtra("com.github.ixretro.safr.ID", id);
        intent.putExtra("com.github.ixretro.safr.TYPE", type);
        intent.putExtra("com.github.ixretro.safr.ACTION", action);
        intent.putExtra("com.github.ixretro.safr.CLASS", target == null ? null : target.getName());
        intent.putExtra("com.github.ixretro.safr.REQUEST_CODE", requestCode);
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return id;
    }

    public static void onActivityResult(String id, int requestCode, int resultCode, Intent data) {
        // Removing before calling means each callback runs at most once, and an unknown or
        // repeated id is ignored.
        Callback callback = CALLBACKS.remove(id);
        if (callback != null) {
            callback.onResult(requestCode, resultCode, data);
        }
    }
}
