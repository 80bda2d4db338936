/*
 * Process-wide wrapper around the app's default SharedPreferences, created once by getInstance
 * with double-checked locking. Besides generic boolean reads and an editor, it stores two switches
 * that choose whether originals are shown by default. Each switch reads as true only while
 * AccountManager reports the account as active.
 */
package com.wellero.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wellero.base.manager.AccountManager;

public class GlobalConfig {

    private static final String TAG = "GlobalConfig";

    private static final String KEY_TEACH = "teach_show_original";
    private static final String KEY_STORE = "store_show_original";

    private static volatile GlobalConfig sConfig;

    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored.
     */
    public static GlobalConfig getInstance(Context context) {
        if (sConfig == null) {
            synchronized (GlobalConfig.class) {
                if (sConfig == null) {
                    sConfig = new GlobalConfig(context);
                }
            }
        }
        return sConfig;
    }

    private SharedPreferences sp;

    private GlobalConfig(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences.Editor editor() {
        return sp.edit();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Defaults to true when the key is unset, but still returns false while the account is not
     * active.
     */
    public boolean showOriginalDefaultTeachPlan() {
        sp.getBoolean(KEY_TEACH, true);
        return sp.getBoolean(KEY_TEACH, true) && AccountManager.getInstance().isActived();
    }

    public void setShowOriginalDefaultTeachPlan(boolean showOriginal) {
        // commit writes synchronously, so the value is stored by the time this method returns.
        editor().putBoolean(KEY_TEACH, showOriginal).commit();
    }

    public boolean showOriginalDefaultStore() {
        // Defaults to false when the key is unset.
        return sp.getBoolean(KEY_STORE, false) && AccountManager.getInstance().isActived();
    }

    public void setShowOriginalDefaultStore(boolean showOriginal) {
        editor().putBoolean(KEY_STORE, showOriginal).commit();
    }

}
