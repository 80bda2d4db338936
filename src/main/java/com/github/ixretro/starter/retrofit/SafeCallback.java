/*
 * Holds its ILife owner only weakly, so a pending call does not keep an activity or fragment in
 * memory. On each callback it checks the owner; if the owner was collected or is not alive,
 * nothing runs, not even onPreResponse. Otherwise the hooks run in the same order on both the
 * response and the failure path.
 */
package com.github.ixretro.starter.retrofit;

import android.support.annotation.NonNull;

import com.github.ixretro.starter.ILife;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that reports only while its owner is alive: onPreResponse, then onResult with
 * the body of a successful response or onError, then onPostResponse.
 */
public abstract class SafeCallback<T> implements Callback<T> {

    private final WeakReference<ILife> life;

    public SafeCallback(ILife life) {
        this.life = new WeakReference<>(life);
    }

    private boolean alive() {
        ILife l = life.get();
        return l != null && l.isAlive();
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        if (!alive()) {
            return;
        }
        onPreResponse();
        T body = response.body();
        // A success code with a null body counts as an error; for example, a 204 reports a
        // NullResultException whose message starts with 204.
        if (response.isSuccessful() && body != null) {
            onResult(body);
        } else {
            onError(new NullResultException(response.code() + " " + response.message()));
        }
        onPostResponse();
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        if (!alive()) {
            return;
        }
        onPreResponse();
        onError(t);
        onPostResponse();
    }

    public void onPreResponse() {
    }

    public void onPostResponse() {
    }

    public abstract void onResult(@NonNull T t);

    public abstract void onError(@NonNull Throwable t);
}
