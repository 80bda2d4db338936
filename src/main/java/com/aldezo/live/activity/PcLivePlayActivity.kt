/*
 * Live-watching screen LiveAgent opens once the room login succeeded: shows the title of the room
 * in its "room_id" extra, plays the room on the texture view and lists its chat; the up arrow goes
 * back.
 */
package com.aldezo.live.activity

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.Surface
import android.view.TextureView
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveListener
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo
import com.github.ixretro.starter.activity.ToolbarActivity
import com.wellero.base.api.Api
import com.wellero.base.impl.SafeApiCallback
import com.wellero.base.model.Live
import com.aldezo.live.R
import com.aldezo.live.x.ChatAdapter
import com.nulldreams.notify.toast.ToastCenter
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class PcLivePlayActivity : ToolbarActivity(), DWLiveListener, TextureView.SurfaceTextureListener {

    /**
     * The player is created with the screen, handed to the live SDK in onCreate, and gets its
     * output Surface only once the texture view reports its SurfaceTexture.
     */
    private val player = IjkMediaPlayer()
    private val adapter = ChatAdapter()
    /**
     * Wraps the texture view's SurfaceTexture. It is null before the texture is available and
     * again after it is destroyed.
     */
    private var surface: Surface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pc_live_play)
        findViewById<RecyclerView>(R.id.live_rv).adapter = adapter
        findViewById<TextureView>(R.id.live_texture_view).surfaceTextureListener = this
        // This request only sets the toolbar title from the room's info. Play does not wait for
        // it, and on error a toast shows the message. A missing "room_id" extra is passed on as
        // null.
        Api.getService().getLiveInfo(intent.getStringExtra("room_id"), null).enqueue(object : SafeApiCallback<Live>(this) {
            override fun onResult(t: Live, message: String?) {
                title = t.title
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                ToastCenter.with(this@PcLivePlayActivity).text(errorMsg).showShort()
            }
        })
        // Registers this activity as the SDK listener and gives it the doc view and the player.
        // start(null) then begins play on the shared DWLive instance.
        DWLive.getInstance().setDWLivePlayParams(this, this, findViewById(R.id.live_doc_view), player)
        DWLive.getInstance().start(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared DWLive instance first, then calls its onDestroy as the screen goes
        // away.
        DWLive.getInstance().stop()
        DWLive.getInstance().onDestroy()
    }

    override fun onPublicChatMessage(msg: ChatMessage?) {
        // The chat is posted to the UI thread because RecyclerView adapter changes must happen
        // there. A null message throws inside that runnable because of !!.
        runOnUiThread { adapter.add(msg!!) }
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture?, width: Int, height: Int) {
        // Video renders onto the texture view only after this point, when the player gets a
        // Surface built on the new texture.
        surface = Surface(texture)
        player.setSurface(surface)
    }

    /**
     * These questionnaire callbacks are required by DWLiveListener and do nothing here.
     */
    override fun onQuestionnairePublish(info: QuestionnaireInfo?) {}
    override fun onQuestionnaireStop(questionnaireId: String?) {}
    override fun onExeternalQuestionnairePublish(title: String?, url: String?) {}
    override fun onQuestionnaireStatis(info: QuestionnaireStatisInfo?) {}
    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture?, width: Int, height: Int) {}
    override fun onSurfaceTextureUpdated(texture: SurfaceTexture?) {}
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture?): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture once the Surface wrapping
        // it is released here.
        surface?.release()
        surface = null
        return true
    }
}
