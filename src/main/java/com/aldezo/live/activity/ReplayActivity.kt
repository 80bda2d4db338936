/*
 * Replay screen LiveAgent opens once the replay login succeeded: plays the record on the texture
 * view and lists its chat.
 */
package com.aldezo.live.activity

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.Surface
import android.view.TextureView
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg
import com.github.ixretro.starter.activity.BaseActivity
import com.aldezo.live.R
import com.aldezo.live.x.ChatAdapter
import java.util.ArrayList
import java.util.TreeSet
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Receives replay callbacks from the SDK and surface callbacks from the texture view. Only chat
 * and the surface are acted on.
 */
class ReplayActivity : BaseActivity(), DWLiveReplayListener, TextureView.SurfaceTextureListener {

    private val player = IjkMediaPlayer()
    private val adapter = ChatAdapter()
    /**
     * Null until the texture is available and again after it is destroyed.
     */
    private var surface: Surface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replay)
        findViewById<RecyclerView>(R.id.replay_rv).adapter = adapter
        findViewById<TextureView>(R.id.replay_texture_view).surfaceTextureListener = this
        // The shared DWLiveReplay instance gets this activity as listener, the player and the doc
        // view before start(null) begins the replay.
        DWLiveReplay.getInstance().setReplayParams(this, this, player, findViewById(R.id.replay_doc_view))
        DWLiveReplay.getInstance().start(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the replay on the shared instance before calling its onDestroy.
        DWLiveReplay.getInstance().stop()
        DWLiveReplay.getInstance().onDestroy()
    }

    override fun onChatMessage(chatMsgs: TreeSet<ReplayChatMsg>?) {
        // Chat comes in batches as a TreeSet and is appended on the UI thread. A null batch throws
        // inside the runnable because of !!.
        runOnUiThread { adapter.addAll(chatMsgs!!) }
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture?, width: Int, height: Int) {
        // Any earlier Surface is released before the new texture is wrapped, so a repeated
        // availability callback does not leave the old one held.
        surface?.release()
        surface = Surface(texture)
        player.setSurface(surface)
    }

    override fun onPageInfoList(pages: ArrayList<ReplayPageInfo>?) {}
    override fun onInitFinished() {}
    override fun onPageChange(docId: String?, docName: String?, pageIndex: Int, time: Int) {}
    /**
     * Replay errors reported here get no handling on this screen.
     */
    override fun onException(exception: DWLiveException?) {}
    override fun onQuestionAnswer(qaMsgs: TreeSet<ReplayQAMsg>?) {}
    override fun onBroadCastMessage(msgs: ArrayList<ReplayBroadCastMsg>?) {}
    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture?, width: Int, height: Int) {}
    override fun onSurfaceTextureUpdated(texture: SurfaceTexture?) {}
    /**
     * Returning true lets the TextureView release its SurfaceTexture after the Surface is
     * released.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture?): Boolean {
        surface?.release()
        surface = null
        return true
    }
}
