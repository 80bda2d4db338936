/*
 * Tracks the selected class in memory and in a private preference file, and tells registered
 * listeners when it changes or cannot be loaded. init opens that file and must run before the
 * other methods. initClasses fetches the studio's campuses for the signed-in admin and selects a
 * first class. Reads refresh the class from preferences, and logout clears the file.
 */
package com.wellero.base.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellero.base.MetaData;
import com.wellero.base.api.Api;
import com.wellero.base.impl.ApiListCallback;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Campus;
import com.wellero.base.model.DayWrapper;
import com.wellero.base.model.Return;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class ScheduleManager {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static ScheduleManager sManager = new ScheduleManager();

    public static synchronized ScheduleManager getInstance() {
        return sManager;
    }

    public interface ClassChangedListener {
        void onClassChanged(com.wellero.base.model.Class newClass);

        void onClassEmpty(String msg);

        void onClassError(int code, @NonNull String msg);
    }
    public static final String PREFERENCE_CLASS = "current_class.sp";
    private com.wellero.base.model.Class mCurrentClass;

    public static final String KEY_CLZ = "clz";
    private List<ClassChangedListener> mClzChangedListener = new ArrayList<>();

    private SharedPreferences mPreference = null;

    public static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy/MM");

    /**
     * Loads any stored class, then returns the getDateMin call without running it; the caller must
     * enqueue or execute it.
     */
    public Call<Return<Date>> init(Context appContext) {
        mPreference = appContext.getSharedPreferences(PREFERENCE_CLASS, Context.MODE_PRIVATE);
        readClz();
        return Api.getService().getDateMin();
    }

    /**
     * Requires a signed-in admin. It selects the first class of the first campus that has any
     * class; if no campus has a class, no listener is called. An empty list or an error goes to
     * every class listener, and the caller's callback also gets the result through the ApiCallback
     * chain.
     */
    public void initClasses(Context context, final ApiListCallback<Campus> callback) {
        Admin admin = AccountManager.getInstance().getAdmin();
        Api.getService().getCampusesAndClasses(MetaData.studioID(context), admin.admin_id, admin.getRoleInt()).enqueue(new ApiListCallback<Campus>(callback) {
            @Override
            public void onDataList(@NonNull List<Campus> list, String msg) {
                for (Campus campus : list) {
                    if (campus.classes != null && campus.classes.length > 0) {
                        // 选中第一个有班级的校区中的第一个班级。
                        setCurrentClass(campus.classes[0]);
                        break;
                    }
                }
            }

            @Override
            public void onEmptyList(String msg) {
                for (ClassChangedListener listener : mClzChangedListener) {
                    listener.onClassEmpty(msg);
                }
            }

            @Override
            public void onError(int code, @NonNull String msg) {
                for (ClassChangedListener listener : mClzChangedListener) {
                    listener.onClassError(code, msg);
                }
            }
        });
    }

    /**
     * Stores the class as JSON under KEY_CLZ and keeps it in memory as well.
     */
    private void saveClz(com.wellero.base.model.Class clz) {
        mCurrentClass = clz;
        SharedPreferences.Editor editor = mPreference.edit();
        String json = new Gson().toJson(clz);
        editor.putString(KEY_CLZ, json);
        editor.apply();
    }

    public void logout() {
        clearClz();
    }

    /**
     * A missing or empty entry leaves the in-memory class unchanged.
     */
    private void readClz() {
        String json = mPreference.getString(KEY_CLZ, null);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        mCurrentClass = new Gson().fromJson(json, com.wellero.base.model.Class.class);
    }

    /**
     * Clears the whole preference file, not only the class key.
     */
    private void clearClz() {
        mCurrentClass = null;
        mPreference.edit().clear().apply();
    }

    public boolean hasCurrentClass() {
        readClz();
        return mCurrentClass != null;
    }

    /**
     * Formats the millisecond time as yyyy/MM/dd in the default time zone and sends that string as
     * both range bounds, so a single day is requested. A current class is required.
     */
    public Call<Return<List<DayWrapper>>> getCoursesOfDay(long date) {
        String dayStr = DAY_FORMAT.format(date);
        return Api.getService().getCoursesOfDay(getCurrentClass().class_id, dayStr, dayStr, 3);
    }

    /**
     * Skips saving and notifying when the class equals the current one under Class.equals.
     * Otherwise listeners receive the value re-read from preferences.
     */
    public void setCurrentClass(com.wellero.base.model.Class clz) {
        if (getCurrentClass() != null && getCurrentClass().equals(clz)) {
            return;
        }
        saveClz(clz);
        for (ClassChangedListener l : mClzChangedListener) {
            l.onClassChanged(getCurrentClass());
        }
    }

    public com.wellero.base.model.Class getCurrentClass() throws IllegalStateException {
        readClz();
        return mCurrentClass;
    }

    /**
     * Duplicate listeners are ignored, but null is not rejected.
     */
    public void registerClassChangedListener(ClassChangedListener listener) {
        if (mClzChangedListener.contains(listener)) {
            return;
        }
        mClzChangedListener.add(listener);
    }

    public void unregisterClassChangedListener(ClassChangedListener listener) {
        if (mClzChangedListener.contains(listener)) {
            mClzChangedListener.remove(listener);
        }
    }
}
