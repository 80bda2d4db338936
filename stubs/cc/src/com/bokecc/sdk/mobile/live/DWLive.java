// Plain stand-in for the live-room client: no live server here, so login checks its arguments and answers from them.
package com.bokecc.sdk.mobile.live;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    private DWLiveLoginListener listener;
    private LoginInfo info;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        this.listener = listener;
        this.info = info;
    }

    public void startLogin() {
        if (listener == null) {
            return;
        }
        if (info == null || TextUtils.isEmpty(info.getUserId()) || TextUtils.isEmpty(info.getRoomId())) {
            listener.onException(new DWLiveException("user id and room id are required"));
            return;
        }
        listener.onLogin(new TemplateInfo(info.getRoomId()),
                new Viewer(info.getViewerName(), info.getViewerName(), info.getViewerToken()),
                new RoomInfo(info.getRoomId()), new PublishInfo());
    }
}
