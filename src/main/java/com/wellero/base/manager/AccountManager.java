/*
 * Keeps the signed-in admin in memory and in a private preference file, and runs the account
 * network calls against the shared API service. init must run first, because every read and save
 * goes through the preferences it opens. Both login overloads go through one shared Retrofit
 * callback, which saves the admin and reports to the one-shot login listener and to every
 * registered listener. Profile edits go through updateSomeoneInfo, and the returned admin is saved
 * before the caller's callback hears of it. Logout clears this store and the class store before
 * notifying listeners.
 */
package com.wellero.base.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.wellero.base.MetaData;
import com.wellero.base.api.Api;
import com.wellero.base.impl.ApiCallback;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Return;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountManager {
    private static final String TAG = "AccountManager";
    private static final String KEY_ADMIN = "admin";
    private static final String SHARED_NAME = "admin.sp";
    /**
     * Cached admin. getAdmin and hasAdmin refresh it from preferences, and it stays null until an
     * admin has been saved or logged in.
     */
    private Admin mAdmin;

    private static AccountManager sManager;

    /**
     * Creates the single instance on first use; synchronized so that two first callers cannot each
     * create one.
     */
    public static synchronized AccountManager getInstance() {
        if (sManager == null) {
            sManager = new AccountManager();
        }
        return sManager;
    }

    private AccountManager() {
    }

    /**
     * Must run before any method that reads or saves the admin, since they all use the preferences
     * opened here; it also loads any admin saved in an earlier session.
     */
    public void init(Context context) {
        mSharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        readAdmin();
    }

    public boolean isInited() {
        return mSharedPreferences != null;
    }

    /**
     * Updates memory and preferences, then tells every registered listener about the change; apply
     * writes to disk in the background.
     */
    public void saveAdmin(Admin admin) {
        mAdmin = admin;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String json = new Gson().toJson(admin);
        Log.v(TAG, TAG + " saveAdmin data=" + json);
        editor.putString(KEY_ADMIN, json);
        editor.apply();
        for (AccountListener accountListener : mListeners) {
            accountListener.onAccountChanged(mAdmin);
        }
    }

    /**
     * A missing or empty entry leaves mAdmin as it was, so an admin held only in memory is kept by
     * a read.
     */
    private void readAdmin() {
        String data = mSharedPreferences.getString(KEY_ADMIN, "");
        if (!TextUtils.isEmpty(data)) {
            mAdmin = new Gson().fromJson(data, Admin.class);
        }
    }

    /**
     * Clears every key in the admin preference file, not just the admin entry.
     */
    private void clearAnim() {
        mAdmin = null;
        mSharedPreferences.edit().clear().apply();
    }

    public interface AccountListener {

        void onSignIn(boolean success, Throwable t);

        void onSignOut();

        void onAccountChanged(Admin admin);
    }

    /**
     * One-shot listener for the login in flight. It is set to null after its first result, and a
     * later login call replaces it.
     */
    private AccountListener mAccountListener = null;
    private List<AccountListener> mListeners = new ArrayList<>();
    private SharedPreferences mSharedPreferences;

    /**
     * Shared by both login overloads. Success needs a body with an ok status and non-null data. On
     * success, saveAdmin first sends onAccountChanged to registered listeners, then the login
     * listener gets onSignIn and onAccountChanged, and then registered listeners get onSignIn.
     */
    private Callback<Return<Admin>> mAdminCallback = new Callback<Return<Admin>>() {
        @Override
        public void onResponse(Call<Return<Admin>> call, Response<Return<Admin>> response) {
            Return<Admin> result = response.body();
            if (result != null && result.isOk() && result.data != null) {
                mAdmin = result.data;
                saveAdmin(mAdmin);
                if (mAccountListener != null) {
                    mAccountListener.onSignIn(true, null);
                    mAccountListener.onAccountChanged(mAdmin);
                    mAccountListener = null;
                }
                for (AccountListener listener : mListeners) {
                    listener.onSignIn(true, null);
                }
            } else {
                // Uses the HTTP reason phrase when there is no body; when a body is present, its
                // message replaces that phrase even if it is null.
                String msg = response.message();
                if (result != null) {
                    msg = result.message;
                }
                if (mAccountListener != null) {
                    mAccountListener.onSignIn(false, new IllegalStateException(msg));
                    mAccountListener = null;
                }
                for (AccountListener listener : mListeners) {
                    listener.onSignIn(false, new IllegalStateException(msg));
                }
            }
        }

        // Transport failures reach the same listeners with the original throwable.
        @Override
        public void onFailure(Call<Return<Admin>> call, Throwable t) {
            t.printStackTrace();
            if (mAccountListener != null) {
                mAccountListener.onSignIn(false, t);
                mAccountListener = null;
            }
            for (AccountListener listener : mListeners) {
                listener.onSignIn(false, t);
            }
        }
    };

    /**
     * Relies on Admin.equals; returns false when no admin is cached.
     */
    public boolean isMe(Admin admin) {
        return mAdmin != null && mAdmin.equals(admin);
    }

    public boolean isMe(int adminId) {
        return mAdmin != null && mAdmin.admin_id == adminId;
    }

    /**
     * Sends the studio code, the phone and this app's studio id from MetaData; the result is
     * handled by mAdminCallback.
     */
    public void login(
            Context context,
            String studioCode, String phone,
            String token,
            AccountListener listener) {
        mAccountListener = listener;
        Api.getService().login(studioCode, phone, MetaData.studioID(context)).enqueue(mAdminCallback);
    }

    public void login(Context context,
                      String openId, int type, int target, String verify, String token,
                      AccountListener listener) {
        mAccountListener = listener;
        Api.getService().login(openId, type, target, verify, token, MetaData.studioID(context)).enqueue(mAdminCallback);
    }

    /**
     * Sends the request only for a family account with a cached admin; otherwise it returns
     * without calling the callback. The wrapper saves the returned admin before the caller's
     * callback gets onResult, because ApiCallback handles the result itself first and then
     * forwards it to the callback it wraps.
     */
    public void familyBindStudent(String verifyCode, ApiCallback<Admin> callback) {
        if (!isFamily()) {
            return;
        }
        if (hasAdmin()) {
            int familyId = mAdmin.admin_id;
            Api.getService().familyBindStudent(familyId, verifyCode).enqueue(new ApiCallback<Admin>(callback) {
                @Override
                public void onResult(@NonNull Admin data, String msg) {
                    saveAdmin(data);
                }

                @Override
                public void onError(int code, @NonNull String msg) {
                }
            });
        }
    }

    /**
     * Works in two steps. It uploads the file as a multipart form with admin_id and user_role
     * fields and an image part, then passes the returned string to modifyMyFace(String), which
     * stores it as pic_url. Upload errors go straight to callback.onError, and callback's
     * onResponse is not called during the upload step. A cached admin is required.
     */
    public void modifyMyFace(File file, ApiCallback<Admin> callback) {
        // 根据图片生成可以上传的图片格式。
        RequestBody adminId = RequestBody.create(
                MultipartBody.FORM,
                "" + getAdmin().admin_id);
        RequestBody userRole = RequestBody.create(
                MultipartBody.FORM,
                getAdmin().user_role);
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("image/*"),
                file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getName(), requestFile);//就是表单的一个条目。
        Log.v(TAG, TAG + " modifyName adminId=" + getAdmin().admin_id + " userRole=" + getAdmin().user_role);
        Api.getService().updateMyFace(adminId, userRole, body).enqueue(new ApiCallback<String>() {
            @Override
            public void onResult(@NonNull String data, String msg) {
                modifyMyFace(data, callback);
            }

            @Override
            public void onError(int code, @NonNull String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * Stores the given string in the admin's pic_url field through updateMyInfo.
     */
    public void modifyMyFace(String url, ApiCallback<Admin> callback) {
        updateMyInfo("pic_url", url, callback);
    }

    public void modifyName(String name, ApiCallback<Admin> callback) {
        updateMyInfo("name", name, callback);
    }

    /**
     * Edits the cached admin's own record. The wrapper saves the returned admin before the
     * caller's callback is told, and its empty onError leaves errors to the caller's callback
     * alone.
     */
    public void updateMyInfo(String key, String value, ApiCallback<Admin> callback) {
        updateSomeoneInfo(getAdmin().admin_id, getAdmin().user_role, key, value, new ApiCallback<Admin>(callback) {
            @Override
            public void onResult(@NonNull Admin data, String msg) {
                saveAdmin(data);
            }

            @Override
            public void onError(int code, @NonNull String msg) {
            }

            @Override
            public void onResponse() {

            }
        });
    }

    /**
     * Sends the id, role, field name and field value as form parts. Any admin id can be targeted,
     * and nothing is saved locally here.
     */
    public void updateSomeoneInfo(int adminId, String userRole, String key, String value, ApiCallback<Admin> callback) {
        RequestBody requestId = RequestBody.create(
                MultipartBody.FORM,
                "" + adminId);
        RequestBody requestRole = RequestBody.create(MultipartBody.FORM, userRole);
        RequestBody targetKey = RequestBody.create(MultipartBody.FORM, key);
        RequestBody targetValue = RequestBody.create(MultipartBody.FORM, value);
        Api.getService().modifyMyInfo(requestId, requestRole, targetKey, targetValue).enqueue(callback);
    }

    /**
     * Does nothing, and notifies no one, without a cached admin. Local admin data is cleared at
     * once on the calling thread. The class store is then cleared on a new thread, and finally the
     * given listener and every registered listener get onSignOut on the main thread.
     */
    public void logout(final AccountListener listener) {
        if (!hasAdmin()) {
            return;
        }
        // Captured before clearing because Maybe.just needs a non-null item to emit.
        final Admin current = mAdmin;
        clearAnim();
        Maybe.just(current)
            .subscribeOn(Schedulers.newThread())
            .map(new Function<Admin, List<AccountListener>>() {
                @Override
                public List<AccountListener> apply(Admin admin) throws Exception {
                    ScheduleManager.getInstance().logout();
                    return mListeners;
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(new Consumer<List<AccountListener>>() {
                @Override
                public void accept(List<AccountListener> listeners) throws Exception {
                    if (listener != null) {
                        listener.onSignOut();
                    }
                    for (AccountListener listener : mListeners) {
                        listener.onSignOut();
                    }
                }
            })
            .subscribe();
    }

    /**
     * Re-reads preferences on every call, so an admin saved to the same file elsewhere is picked
     * up.
     */
    public Admin getAdmin() {
        readAdmin();
        return mAdmin;
    }

    public boolean isTeacher() {
        return hasAdmin() && getAdmin().isTeacher();
    }

    public boolean isStudent() {
        return hasAdmin() && getAdmin().isStudent();
    }

    /**
     * Compares the role string directly; hasAdmin runs first, so mAdmin is already loaded.
     */
    public boolean isFamily() {
        return hasAdmin() && "family".equals(mAdmin.user_role);
    }

    public boolean isActived() {
        return hasAdmin() && mAdmin.isActive();
    }

    /**
     * True if preferences hold an admin or one is already in memory.
     */
    public boolean hasAdmin() {
        readAdmin();
        return mAdmin != null;
    }

    /**
     * Compares the admin's studio with the studio id that MetaData gives for this app.
     */
    public boolean isInThisStudio(Context context) {
        return hasAdmin() && getAdmin().studio_id == MetaData.studioID(context);
    }

    /**
     * Requires a cached admin; returns true when its name is null or empty.
     */
    public boolean needFillInfo() {
        return TextUtils.isEmpty(mAdmin.name);
    }

    /**
     * Ignores null and already-registered listeners, so each listener is added once.
     */
    public void registerListener(AccountListener l) {
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    public void unregisterListener(AccountListener l) {
        if (l == null) {
            return;
        }
        if (mListeners.contains(l)) {
            mListeners.remove(l);
        }
    }
}
