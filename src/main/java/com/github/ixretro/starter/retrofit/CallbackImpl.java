/*
 * Retrofit Callback with one added no-argument method, onPreCall.
 */
package com.github.ixretro.starter.retrofit;

import retrofit2.Callback;

public interface CallbackImpl<T> extends Callback<T> {
    public void onPreCall ();
}
