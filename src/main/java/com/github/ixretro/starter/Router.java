/*
 * Gathers extras into one Bundle through chained calls. goTo then builds an Intent, either for a
 * target activity class or for an action string, and hands it to go. go attaches the extras and
 * starts the activity from the held context. The same Bundle stays in the Router, so calling goTo
 * again sends the same extras.
 */
package com.github.ixretro.starter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

/** Fluent start of an activity: Router.with(ctx).withString(k, v)...goTo(Target.class). */
public class Router {

    private final Context context;
    private final Bundle extras = new Bundle();

    private Router(Context context) {
        this.context = context;
    }

    public static Router with(Context context) {
        return new Router(context);
    }

    public static Router with(View view) {
        return new Router(view.getContext());
    }

    public Router withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Router withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Router withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public void goTo(Class<? extends Activity> target) {
        go(new Intent(context, target));
    }

    public void goTo(String action) {
        go(new Intent(action));
    }

    private void go(Intent intent) {
        intent.putExtras(extras);
        // An activity started from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK; from an Activity context it joins that activity's
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
