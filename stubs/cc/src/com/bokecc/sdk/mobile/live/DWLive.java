// Plain stand-in for the live-room client: no live server here, so login checks its arguments and answers from them,
// and playing hands the caller's surface to the caller's player (no stream comes, nor room events to the listener).
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    private DWLiveLoginListener listener;
    private LoginInfo info;
    private IjkMediaPlayer player;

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

    /**
     * Only the player is kept here. The listener, context and docView are ignored, unlike the SDK,
     * which delivers room events to that listener and draws the room's documents on the DocView.
     */
    public void setDWLivePlayParams(DWLiveListener listener, Context context, DocView docView, IjkMediaPlayer player) {
        this.player = player;
    }

    public void start(Surface surface) {
        if (player == null) {
            return;
        }
        player.setSurface(surface);
        player.prepareAsync();
        player.start();
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        player = null;
    }
}
