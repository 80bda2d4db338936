/*
 * Adds the logged-in admin's token and role as headers on each request that passes through this
 * OkHttp interceptor. It does so only when AccountManager holds an admin whose token is not null.
 * Otherwise the request is forwarded unchanged, and proceed is called exactly once on each path.
 */
package com.wellero.base.api;

import android.support.annotation.NonNull;
import android.util.Log;

import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private final static String TAG = HeaderInterceptor.class.getSimpleName();
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (AccountManager.getInstance().hasAdmin()) {
            Admin admin = AccountManager.getInstance().getAdmin();
            if (admin.token_value!=null) {
                // addHeader appends rather than replaces, so a request that already has these
                // header names ends up carrying two values for each.
                Request newRequest  = chain.request().newBuilder()
                        .addHeader("token-value", admin.token_value)
                        .addHeader("type", admin.user_role)
                        .build();
                Log.v(TAG, "intercept type="+admin.user_role);
                return chain.proceed(newRequest);
            }
        }
        return chain.proceed(chain.request());
    }
}
