/*
 * OkHttp interceptor that passes each request on unchanged and returns the response exactly as
 * received.
 */
package com.wellero.base.api;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class OnlineInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
