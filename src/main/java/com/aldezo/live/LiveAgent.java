/*
 * Entry points for watching a live room or its replay through the DWLive and DWLiveReplay
 * singletons. Each start method packs the caller's credentials into a login object, registers a
 * login callback with it and then starts the login. On success the callback opens the player
 * activity with the same values in a Bundle. init sets up the push engine and SDK logging.
 */
package com.aldezo.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.logging.LogHelper;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.push.DWPushEngine;
import com.aldezo.live.activity.PcLivePlayActivity;
import com.aldezo.live.activity.ReplayActivity;

public class LiveAgent {

    public static final boolean REPLAY_CHAT_FOLLOW_TIME = true; // 回放中聊天是否跟随时间显示
    public static final boolean REPLAY_QA_FOLLOW_TIME = true;   // 回放中答题是否跟随时间显示
    public static final boolean RTC_AUDIO = false;              // 是否开启连麦音频

    /**
     * Turns on both the debug and log flags of the push engine, in the same argument order that
     * PushAgent.init forwards, and initializes the SDK log helper.
     */
    public static void init(Context context) {
        DWPushEngine.init(context, true, true);
        LogHelper.getInstance().init(context, false, null);
    }

    /**
     * 开始直播
     *
     * @param uid   userid
     * @param room_id   roomid
     * @param name   name
     * @param pwd   密码
     */
    public static void startLive(final Context context, final String uid, final String room_id, final String name, final String pwd) {
        // pwd is passed as the viewer token.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserId(uid);
        loginInfo.setRoomId(room_id);
        loginInfo.setViewerName(name);
        loginInfo.setViewerToken(pwd);
        // Parameters are registered before startLogin is called. The callback captures the method
        // arguments, so the player activity receives the same credentials.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // Logged in, open the live player
                Intent intent = new Intent(context, PcLivePlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                bundle.putString("room_id", room_id);
                bundle.putString("name", name);
                bundle.putString("pwd", pwd);
                // mode 1 marks the live path; startReplay sends 2.
                bundle.putInt("mode", 1);
                intent.putExtras(bundle);
                // The activity is started only from the success callback, so nothing opens unless
                // login succeeds.
                context.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException exception) {

            }
        }, loginInfo);
        DWLive.getInstance().startLogin();

    }

    /**
     * 开始回放
     *
     * @param uid   userid
     * @param room_id   roomid
     * @param live_id   liveid
     * @param record_id   recordid
     * @param name   name
     * @param pwd   密码
     */
    public static void startReplay(final Context context, final String uid, final String room_id, final String live_id, final String record_id, final String name, final String pwd) {
        // record_id is not part of the login info; it reaches ReplayActivity only through the
        // Bundle.
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        replayLoginInfo.setUserId(uid);
        replayLoginInfo.setRoomId(room_id);
        replayLoginInfo.setLiveId(live_id);
        replayLoginInfo.setViewerName(name);
        replayLoginInfo.setViewerToken(pwd);
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo) {
                // Logged in, open the replay player
                Intent intent = new Intent(context, ReplayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                bundle.putString("room_id", room_id);
                bundle.putString("live_id", live_id);
                bundle.putString("record_id", record_id);
                bundle.putString("name", name);
                bundle.putString("pwd", pwd);
                bundle.putInt("mode", 2);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException exception) {

            }
        }, replayLoginInfo);
        // Same order as startLive: the parameters are registered first, then the login begins.
        DWLiveReplay.getInstance().startLogin();

    }
}
