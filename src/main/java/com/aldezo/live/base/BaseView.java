/*
 * Declares the calls a screen must support: closing itself, opening another class with optional
 * Bundle extras or a result request code, showing and dismissing two kinds of loading indicator,
 * and showing a message.
 */
package com.aldezo.live.base;

import android.os.Bundle;

public interface BaseView {
    void exit();

    void go(Class<?> cls);

    void go(Class<?> cls, Bundle bundle);

    void goForResult(Class<?> cls, int code);

    void goForResult(Class<?> cls, int code, Bundle bundle);

    void showLoading();

    void showDialogLoading();

    void dismissLoading(BasePopupWindow.OnPopupDismissListener listener);

    void dismissDialogLoading();

    void showToast(String message);


}
