// Working replacement of the notify ToastCenter: builds and shows a plain Android toast.
package com.nulldreams.notify.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastCenter {

    private final Context context;
    private CharSequence text;

    private ToastCenter(Context context) {
        this.context = context;
    }

    public static ToastCenter with(Context context) {
        return new ToastCenter(context);
    }

    public ToastCenter text(CharSequence text) {
        this.text = text;
        return this;
    }

    public ToastCenter text(@StringRes int resId) {
        return text(context.getText(resId));
    }

    public ToastCenter text(@StringRes int resId, Object... formatArgs) {
        return text(context.getString(resId, formatArgs));
    }

    public void showShort() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
