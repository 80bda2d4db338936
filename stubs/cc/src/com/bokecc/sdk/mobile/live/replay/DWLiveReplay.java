// Plain stand-in for the replay client: no replay server here, so login checks its arguments and the
// replay plays the record handed to setRecord (length, chat, pages) on the player the caller gives.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private static long durationMs;
    private static final ArrayList<ReplayChatMsg> CHATS = new ArrayList<>();
    private static final ArrayList<ReplayPageInfo> PAGES = new ArrayList<>();

    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;
    private DWLiveReplayListener listener;
    private IjkMediaPlayer player;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    /** The record the next replays play: its length in ms, its chat and its document pages. */
    public static synchronized void setRecord(long lengthMs, Collection<ReplayChatMsg> chats, Collection<ReplayPageInfo> pages) {
        durationMs = lengthMs;
        CHATS.clear();
        CHATS.addAll(chats);
        PAGES.clear();
        PAGES.addAll(pages);
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    public void startLogin() {
        if (loginListener == null) {
            return;
        }
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getUserId()) || TextUtils.isEmpty(loginInfo.getRoomId())) {
            loginListener.onException(new DWLiveException("user id and room id are required"));
            return;
        }
        // Login succeeds at once with a template named after the room, after checking only that
        // the user id and room id are not empty; the real SDK logs in through its replay server
        // before calling onLogin.
        loginListener.onLogin(new TemplateInfo(loginInfo.getRoomId()));
    }

    /**
     * Context and docView are ignored, so no pages are drawn; the real SDK draws the replay's
     * document pages into the DocView it is given, while this one only hands the page list to
     * onPageInfoList.
     */
    public void setReplayParams(DWLiveReplayListener listener, Context context, IjkMediaPlayer player, DocView docView) {
        this.listener = listener;
        this.player = player;
    }

    public void start(Surface surface) {
        if (player == null || listener == null) {
            return;
        }
        TreeSet<ReplayChatMsg> chats;
        ArrayList<ReplayPageInfo> pages;
        synchronized (DWLiveReplay.class) {
            player.setDuration(durationMs);
            chats = new TreeSet<>(CHATS);
            pages = new ArrayList<>(PAGES);
        }
        player.setSurface(surface);
        player.prepareAsync();
        player.start();
        listener.onInitFinished();
        listener.onPageInfoList(pages);
        listener.onChatMessage(chats);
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
        listener = null;
    }
}
