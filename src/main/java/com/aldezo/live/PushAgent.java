/*
 * Thin wrapper over the push SDK. init forwards the debug and log flags to DWPushEngine. startPush
 * logs in to the push session and, on success, opens PushActivity with the push configuration and
 * the caller's extra parameters.
 */
package com.aldezo.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bokecc.sdk.mobile.push.DWPushEngine;
import com.bokecc.sdk.mobile.push.core.DWPushConfig;
import com.bokecc.sdk.mobile.push.core.DWPushSession;
import com.bokecc.sdk.mobile.push.core.listener.OnLoginStatusListener;
import com.bokecc.sdk.mobile.push.exception.DWPushException;
import com.aldezo.live.x.PushPortraitActivity;

public class PushAgent {

    public static void init(Context context, boolean enableDebug, boolean enableLog) {
        DWPushEngine.init(context, enableDebug, enableLog);
    }

    public static void startPush(final Context context, final String uid, final String roomId, final String name, final String pwd, final Bundle params, final DWPushConfig config) {
        DWPushSession.getInstance().login(uid,
                roomId,
                name,
                pwd, new OnLoginStatusListener() {

                    @Override
                    public void successed() {
                        Intent intent = new Intent(context, PushPortraitActivity.class);
                        intent.putExtra("cc_demo_push_config", config); //推流配置信息
                        // params are merged after the config extra, so a key named
                        // "cc_demo_push_config" in params would replace the config.
                        intent.putExtras(params);
                        context.startActivity(intent);
                    }

                    @Override
                    public void failed(DWPushException e) {

                    }
                });
    }
}
