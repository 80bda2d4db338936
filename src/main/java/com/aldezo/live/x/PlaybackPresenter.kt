/*
 * Drives a recorded-session replay screen: start() wires the view's controls and listeners, fills
 * in the host details and logs into the DWLiveReplay singleton, whose login callback hands over
 * the IjkMediaPlayer, the doc view and the surface to begin playback. A runnable posted on the
 * decor view copies the player's position into the labels and seek bar once per second while
 * isTracking holds. The seek bar's touch callbacks pause that loop during a drag and seek on
 * release. Chat messages from the replay reach a ChatAdapter on the UI thread, and destroy() stops
 * the replay and the tracking loop.
 */
package com.aldezo.live.x

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg
import com.wellero.base.ShareAgent
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Live
import com.wellero.base.utils.GlideHelper
import com.aldezo.live.R
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.TreeSet
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class PlaybackPresenter(var context: Context?, var view: PlaybackView, val live: Live) {

    companion object {
        val TAG = PlaybackPresenter::class.java.simpleName!!
        /**
         * Pads to two digits, so 5 becomes 05; used for both fields of makeMediaText.
         */
        private val FORMATTER = DecimalFormat("00")
    }

    private val textureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureSizeChanged(p0: SurfaceTexture?, p1: Int, p2: Int) {

        }

        override fun onSurfaceTextureUpdated(p0: SurfaceTexture?) {

        }

        override fun onSurfaceTextureDestroyed(p0: SurfaceTexture?): Boolean {
            surface?.release()
            surface = null
            return true
        }

        // Only this callback stores a surface; onLogin passes whatever is held here at that moment
        // to replay.start, and the player is also given it so a surface arriving later is used.
        override fun onSurfaceTextureAvailable(p0: SurfaceTexture?, p1: Int, p2: Int) {
            surface = Surface(p0)
            ijkPlayer.setSurface(surface)
        }
    }

    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.playback_play_btn -> {
                // The button follows the player's own state, and the tracking loop follows the
                // button, so the labels stop updating and the screen may sleep while paused.
                if (ijkPlayer.isPlaying) {
                    ijkPlayer.pause()
                    view.playPauseBtn.setImageResource(R.drawable.ic_player_play)
                    stopTrack()
                } else {
                    ijkPlayer.start()
                    view.playPauseBtn.setImageResource(R.drawable.ic_player_pause)
                    startTrack()
                }
            }
            R.id.playback_share -> {
                ShareAgent.show(context, live.title, live.description, live.pic_url, live.share_link)
            }
            R.id.playback_show_doc -> {
                if (view.docLayout.visibility == View.VISIBLE) {
                    view.docLayout.visibility = View.GONE
                } else {
                    view.docLayout.visibility = View.VISIBLE
                }
            }
            R.id.playback_doc_layout -> {
                view.docLayout.visibility = View.GONE
            }
            R.id.playback_shut_down -> {
                view.activity.finish()
            }
        }
    }

    private var surface: Surface? = null
    /**
     * True between touch start and touch stop on the seek bar; trackRun returns early while it is
     * set so it does not move the thumb the user is dragging.
     */
    private var isSeeking = false
    private var isTracking = false

    private val seekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStopTrackingTouch(p0: SeekBar?) {
            isSeeking = false
            // Progress is a 0..100 percentage: with a 200000 ms duration and progress 25, this
            // seeks to 50000 ms.
            ijkPlayer.seekTo((ijkPlayer.duration * p0!!.progress * 1.0f / 100).toLong())
            startTrack()
        }

        override fun onStartTrackingTouch(p0: SeekBar?) {
            isSeeking = true
            stopTrack()
        }

        override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
            // Fires for user drags and for trackRun's own updates, so the position label always
            // matches the thumb.
            view.positionTv.text = makeMediaText((ijkPlayer.duration * p1 * 1.0f / 100).toLong())
        }
    }

    private val replayListener = object : DWLiveReplayListener {
        override fun onPageInfoList(p0: ArrayList<ReplayPageInfo>?) {

        }

        override fun onInitFinished() {

        }

        override fun onPageChange(p0: String?, p1: String?, p2: Int, p3: Int) {

        }

        override fun onException(p0: DWLiveException?) {

        }

        override fun onQuestionAnswer(p0: TreeSet<ReplayQAMsg>?) {

        }

        override fun onChatMessage(p0: TreeSet<ReplayChatMsg>?) {
            // Replay callbacks are not assumed to run on the main thread, so the adapter is
            // changed through runOnUiThread.
            view.activity.runOnUiThread {
                adapter.addAll(p0!!)
            }
        }

        override fun onBroadCastMessage(p0: ArrayList<ReplayBroadCastMsg>?) {

        }

    }
    private val loginListener = object : DWLiveReplayLoginListener {
        override fun onException(p0: DWLiveException?) {
            Log.v(TAG, "onException p0=${p0!!.localizedMessage}")
            p0.printStackTrace()
            view.activity.runOnUiThread {
                Toast.makeText(view.activity, p0.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }

        override fun onLogin(p0: TemplateInfo?) {
            // Playback is set up only after login succeeds; the listener, player and doc view are
            // registered before start so the replay has its targets when it begins.
            replay!!.setReplayParams(replayListener, context, ijkPlayer, view.docView)
            replay!!.start(surface)
            // The icon change and tracking loop touch views, so they are moved onto the UI thread.
            view.activity.runOnUiThread {
                view.playPauseBtn.setImageResource(R.drawable.ic_player_pause)
                startTrack()
            }
            Log.v(TAG, "onLogin ${p0!!.name}")
        }
    }

    private var adapter = ChatAdapter()

    private var replay: DWLiveReplay? = DWLiveReplay.getInstance()

    private val ijkPlayer = IjkMediaPlayer()

    fun start() {
        view.chatRecyclerView.adapter = adapter
        view.textureView.surfaceTextureListener = textureListener

        view.playPauseBtn.setOnClickListener(clickListener)
        view.shareBtn.setOnClickListener(clickListener)
        view.docLayout.setOnClickListener(clickListener)
        view.docBtn.setOnClickListener(clickListener)
        view.shutDownBtn.setOnClickListener(clickListener)
        view.seekBar.setOnSeekBarChangeListener(seekListener)

        GlideHelper.profile(view.profileImageView, live.user_id.pic_url)
        view.nameTextView.text = live.user_id.name
        view.titleTextView.text = live.title

        val admin = AccountManager.getInstance().admin
        val replayLoginInfo = ReplayLoginInfo()
        replayLoginInfo.userId = "YOUR_CC_USER_ID"
        replayLoginInfo.liveId = live.live_id
        replayLoginInfo.roomId = live.cc_id
        replayLoginInfo.recordId = live.record_id
        replayLoginInfo.viewerName = admin.name
        // Login is asynchronous; playback begins in loginListener.onLogin, not here.
        replay!!.setLoginParams(loginListener, replayLoginInfo)
        replay!!.startLogin()

        ijkPlayer.setOnInfoListener(bufferingListener)
    }

    /**
     * Returns true when the back press was consumed by closing the doc overlay, false so the
     * caller handles it.
     */
    fun backPress(): Boolean {
        if (view.docLayout.visibility == View.VISIBLE) {
            view.docLayout.visibility = View.GONE
            return true
        }
        return false
    }

    fun pause() {
        // The tracking loop is left running here; it keeps posting every second until stopTrack.
        ijkPlayer.pause()
        view.playPauseBtn.setImageResource(R.drawable.ic_player_play)
    }

    fun destroy() {
        replay!!.stop()
        replay!!.onDestroy()
        stopTrack()
        context = null
    }

    private fun setBuffering(buffering: Boolean) {
        view.bufferingBar.visibility = if (buffering) View.VISIBLE else View.GONE
    }

    private val bufferingListener = object : IMediaPlayer.OnInfoListener {
        override fun onInfo(p0: IMediaPlayer?, p1: Int, p2: Int): Boolean {
            // The info code is compared with the buffering start and end codes; any other
            // value leaves the bar as it is.
            when (p1) {
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    setBuffering(true)
                }
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    setBuffering(false)
                }
            }
            return false
        }
    }


    private fun startTrack() {
        isTracking = true
        // post runs trackRun once on the UI thread; from then on it reschedules itself.
        view.decorView.post(trackRun)
        view.decorView.keepScreenOn = true
    }

    private fun makeMediaText(timeInMs: Long): String {
        val seconds = timeInMs / 1000
        val minutes = seconds / 60
        // For example 125000 ms gives 125 s and 2 min, formatted as 02:05; minutes are not wrapped
        // into hours.
        return FORMATTER.format(minutes) + ":" + FORMATTER.format(seconds % 60)
    }

    private fun stopTrack() {
        isTracking = false
        view.decorView.removeCallbacks(trackRun)
        view.decorView.keepScreenOn = false
    }

    private val trackRun = object : Runnable {
        override fun run() {
            // Returning here also ends the self-rescheduling chain, which onStopTrackingTouch
            // restarts through startTrack.
            if (isSeeking) {
                return
            }
            val current = ijkPlayer.currentPosition
            val duration = ijkPlayer.duration
            view.positionTv.text = makeMediaText(current)
            view.durationTv.text = makeMediaText(duration)
            // Position as a percentage of duration: 30000 of 120000 ms gives 25.
            view.seekBar.progress = (current * 1.0f / duration * 100).toInt()
            // Checked after the update, so clearing the flag in stopTrack ends the loop even if a
            // run is already in progress.
            if (isTracking) {
                view.decorView.postDelayed(this, 1000)
            }
        }
    }
}
