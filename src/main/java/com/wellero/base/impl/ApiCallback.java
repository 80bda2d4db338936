package com.wellero.base.impl;

import android.support.annotation.NonNull;

import com.wellero.base.model.Return;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A wrapper class for retrofit network callback that has a unified data structure.
 *
 * @param <T> The type of parsed type in the returned data
 */
public abstract class ApiCallback<T> implements Callback<Return<T>> {
    private static final String TAG = "ApiCallback";
    private ApiCallback<T> mCallback;

    public ApiCallback() {
    }

    public ApiCallback(ApiCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onResponse(@NonNull Call<Return<T>> call, @NonNull Response<Return<T>> response) {
        onResponse();
        if (mCallback != null) {
            mCallback.onResponse();
        }
        Return<T> result = response.body();
        if (result == null) {
            onError(response.code(), response.message() != null ? response.message() : "onResponse with null message 1");
            if (mCallback != null) {
                mCallback.onError(response.code(), response.message());
            }
        } else {
            if (result.isOk() && result.data != null) {
                onResult(result.data, result.message);
                if (mCallback != null) {
                    mCallback.onResult(result.data, result.message);
                }
            } else {
                String msg = result.message == null ? "onResponse with null message 2" : result.message;
                onError(response.code(), msg);
                if (mCallback != null) {
                    mCallback.onError(response.code(), msg);
                }
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<Return<T>> call, @NonNull Throwable t) {
        t.printStackTrace();
        onResponse();
        onError(-1, t.getMessage() == null ? "onFailure with null message" : t.getMessage());
        if (mCallback != null) {
            String msg = t.getMessage() == null ? "onFailure with null message" : t.getMessage();
            mCallback.onError(-1, msg);
        }
    }

    /**
     * The callback method when succeed to parsed data to some type.
     *
     * @param data successfully parsed data
     * @param msg  message passed from server
     */
    public abstract void onResult(@NonNull T data, String msg);

    /**
     * The callback invoked when an error occurs.
     *
     * @param code error code
     * @param msg  error message
     */
    public abstract void onError(int code, @NonNull String msg);


    public void onResponse() {
    }
}
