/*
 * Splits a successful list result: an empty list goes to onEmptyList and any other list goes to
 * onDataList, while errors and forwarding to a wrapped callback stay with ApiCallback.
 */
package com.wellero.base.impl;

import android.support.annotation.NonNull;

import java.util.List;

public abstract class ApiListCallback<T> extends ApiCallback<List<T>> {

    public ApiListCallback() {
    }

    public ApiListCallback(ApiCallback callback) {
        super(callback);
    }

    @Override
    public void onResult(@NonNull List<T> list, String msg) {
        if (list.isEmpty()) {
            onEmptyList(msg);
        } else {
            onDataList(list, msg);
        }
    }

    public abstract void onDataList(@NonNull List<T> list, String msg);

    public abstract void onEmptyList(String msg);
}
