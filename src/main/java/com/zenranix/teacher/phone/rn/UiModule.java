/*
 * Exposes native UI actions to React Native script code: hiding, showing and querying a bottom
 * navigation bar, handing the signed-in admin to a callback as JSON, opening the push-config and
 * live-list screens, showing a share dialog and starting a one-to-one chat. Every method acts on
 * whatever activity React Native reports as current at the moment of the call. The three bar
 * methods first pass the isBnvImpl guard and do nothing when it fails. They then move the actual
 * work onto the activity's UI thread, because bridge calls arrive on a background thread.
 */
package com.zenranix.teacher.phone.rn;

import android.content.Intent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import com.zenranix.teacher.phone.Share;
import com.zenranix.teacher.phone.activity.ChatRoomActivity;
import com.zenranix.teacher.phone.activity.LiveListActivity;
import com.zenranix.teacher.phone.activity.PushConfigActivity;
import com.zenranix.teacher.phone.impl.BnvSwitchImpl;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;

/**
 * 供 RN 调用的界面相关方法
 *
 */
public class UiModule extends ReactContextBaseJavaModule {

    public UiModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Script code looks the module up under this name, the simple class name "UiModule", so
     * renaming the class changes the name scripts must use.
     */
    @Override
    public String getName() {
        return UiModule.class.getSimpleName();
    }

    @ReactMethod
    public void hideBnv() {
        if (isBnvImpl()) {
            // The activity is captured once into a final local, so the Runnable, which runs later,
            // acts on the same activity that passed the check.
            final BnvSwitchImpl bnvSwitch = (BnvSwitchImpl) getCurrentActivity();
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bnvSwitch.hideBnv();
                }
            });
        }
    }

    @ReactMethod
    public void showBnv() {
        if (isBnvImpl()) {
            final BnvSwitchImpl bnvSwitch = (BnvSwitchImpl) getCurrentActivity();
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bnvSwitch.showBnv();
                }
            });
        }
    }

    /**
     * The query is wrapped in a FutureTask, posted to the UI thread, and the caller blocks on
     * get() until it has run. An interrupted wait or an exception from the query yields false, the
     * same answer given when the current activity does not implement BnvSwitchImpl.
     */
    @ReactMethod
    public boolean isBnvShowing() {
        if (isBnvImpl()) {
            final BnvSwitchImpl bnvSwitch = (BnvSwitchImpl) getCurrentActivity();
            FutureTask<Boolean> task = new FutureTask<>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return bnvSwitch.isBnvShowing();
                }
            });
            getCurrentActivity().runOnUiThread(task);
            try {
                return task.get();
            } catch (InterruptedException | ExecutionException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * True only when an activity is attached and it implements BnvSwitchImpl; the bar methods rely
     * on this before casting.
     */
    private boolean isBnvImpl() {
        return getCurrentActivity() != null && getCurrentActivity() instanceof BnvSwitchImpl;
    }

    @ReactMethod
    public void getUserAsync(Callback callback) {
        Admin admin = AccountManager.getInstance().getAdmin();
        // The admin is serialized with Gson, or null is passed when no admin is held, so the
        // script side must handle a null argument.
        callback.invoke(admin != null ? new Gson().toJson(admin) : null);
    }

    @ReactMethod
    public void toPushConfig(){
        // Builds a plain explicit intent with no extras and launches it from the current activity.
        Intent intent = new Intent(getCurrentActivity(), PushConfigActivity.class);
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void toLiveList(){
        Intent intent = new Intent(getCurrentActivity(), LiveListActivity.class);
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void share(String title, String content, String img, String url) {
        // All four strings go unchanged to Share.showDialog, with the current activity as the
        // host.
        Share.showDialog(getCurrentActivity(), title, content, img, url);
    }

    @ReactMethod
    public void talkToAMan(String uid) {
        // Hands the user id to the chat screen's companion helper, which opens a one-to-one
        // conversation from the current activity.
        ChatRoomActivity.Companion.navToTalkC2C(getCurrentActivity(), uid);
    }

}
