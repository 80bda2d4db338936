/*
 * Shows a video view that plays a local file or a remote video through a DWMediaPlayer, with a
 * DRMServer whose port each new player is given. The PlayerController child drives it through the
 * PlayerControl methods, and the player calls back through the MediaPlayer listener methods. Each
 * state change goes through onStateChanged, which stores the number in mState and passes it to the
 * controller, the optional StateListener, screen-on, the noisy-audio receiver, audio focus and the
 * cover image. Fullscreen swaps orientation, window flags and layout size, and the video container
 * is scaled to fit inside this view.
 */
package com.aldezo.media

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.bokecc.sdk.mobile.drm.DRMServer
import com.bokecc.sdk.mobile.play.DWMediaPlayer

import java.io.File

class PlayerLayout : FrameLayout, PlayerController.PlayerControl, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    /**
     * Created lazily by ensurePlayer and set back to null by release; isReleased and the read
     * methods treat null as having no player.
     */
    internal var mPlayer: DWMediaPlayer? = null
    private var mSource: Source? = null
    private var mTextureView: TextureView? = null
    private var mContainer: FrameLayout? = null
    private var mCoverIv: AppCompatImageView? = null

    private var mPlayerController: PlayerController? = null
    private var isFullScreen: Boolean = false
    /**
     * Read by onPrepared to decide whether to give the player a Surface from the TextureView; it
     * is internal, so other classes in the module can set it.
     */
    internal var isSurfaceAvailable: Boolean = false
    private var mStateListener: StateListener? = null
    private var mBufferPercentage: Int = 0
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    /**
     * Start as 16:9 and are overwritten with the video's pixel size in onPrepared.
     */
    private var mWidthRatio: Int = 16
    private var mHeightRatio: Int = 9
    private var mServer: DRMServer? = null
    private lateinit var mAudioManager: AudioManager
    /**
     * Records whether mNoisyReceiver is registered, so listenNoisy registers and unregisters it
     * only when this flag changes.
     */
    private var isListeningNoisy: Boolean = false

    private var mSurfaceTextureListener: TextureView.SurfaceTextureListener = PlayerLayoutSurfaceTextureListener(this)
    private var mNoisyReceiver: BroadcastReceiver = PlayerLayoutNoisyReceiver(this)
    private var mAudioFocusListener: AudioManager.OnAudioFocusChangeListener = PlayerLayoutAudioFocusListener(this)
    /**
     * Holds the last number passed to onStateChanged; isStarted compares it with 4 and isPaused
     * with 5.
     */
    private var mState: Int = 0
    /**
     * True when the held source should be resumed or paused instead of prepared again; start()
     * sets it once a source has been handed to the player.
     */
    private var isSameSource: Boolean = false

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    @RequiresApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    /**
     * The layout must be inflated before the findViewById calls. The DRMServer is only created
     * here; it is started and stopped with window attachment.
     */
    private fun init(context: Context, attributeSet: AttributeSet?) {
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        LayoutInflater.from(context).inflate(R.layout.player_layout, this, true)
        mContainer = findViewById(R.id.player_container)
        mCoverIv = findViewById(R.id.player_cover)
        mTextureView = findViewById(R.id.player_texture_view)
        mTextureView!!.setSurfaceTextureListener(mSurfaceTextureListener)
        mPlayerController = findViewById(R.id.player_controller)
        mPlayerController!!.setMediaPlayer(this)
        mServer = DRMServer()
    }

    fun getCover(): AppCompatImageView {
        return mCoverIv!!
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Log.v(TAG, "getMeasureHeight=" + measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val video = getChildAt(0)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // A failure to start is only printed, so ensurePlayer still reads the port from this
            // server later.
            mServer!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mServer!!.stop()
    }

    fun playerController(): PlayerController? {
        return mPlayerController
    }

    fun setSource(source: Source) {
        // Compared with ==, so an equal source keeps its title and lets start() resume or pause
        // the current player.
        isSameSource = source == mSource
        if (!isSameSource) {
            mSource = source
            playerController()!!.setTitle(source.title)
        }
    }

    fun getSource(): Source? {
        return mSource
    }


    fun onStop() {
        pause()
    }

    /**
     * Stop comes before release, so listeners see state 6 and then 8.
     */
    fun onDestroy() {
        stop()
        release()
    }


    private fun ensurePlayer() {
        if (mPlayer == null) {
            mPlayer = DWMediaPlayer()
            onStateChanged(0)
            // The port is read when the player is created, so the server must already be started
            // by then.
            mPlayer!!.setDRMServerPort(mServer!!.getPort())
            mPlayer!!.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION)
            mPlayer!!.setOnPreparedListener(this)
            mPlayer!!.setOnBufferingUpdateListener(this)
            mPlayer!!.setOnCompletionListener(this)
            mPlayer!!.setOnErrorListener(this)
            mPlayer!!.setOnInfoListener(this)
        }
    }

    override fun canSeekBackward(): Boolean {
        return true
    }

    override fun canSeekForward(): Boolean {
        return true
    }

    override fun isPlaying(): Boolean {
        return if (mPlayer != null) mPlayer!!.isPlaying else false
    }

    override fun getDuration(): Int {
        // Returns 1 rather than 0 when no player exists.
        return if (mPlayer == null) 1 else mPlayer!!.duration
    }

    override fun pause() {
        if (mPlayer != null) {
            mPlayer!!.pause()
            onStateChanged(5)
        }
    }

    override fun getBufferPercentage(): Int {
        return mBufferPercentage
    }

    override fun seekTo(pos: Int) {
        if (mPlayer != null) mPlayer!!.seekTo(pos)
    }

    override fun isReleased(): Boolean {
        return mPlayer == null
    }

    override fun getCurrentPosition(): Int {
        return if (mPlayer == null) 0 else mPlayer!!.currentPosition
    }

    /**
     * With the same source in state 4 or 5, this toggles between play and pause. Otherwise it
     * rebuilds the player, sets the data source by source type and starts async preparation. A
     * null source does nothing.
     */
    override fun start() {
        if (mSource == null) {
            return
        }
        // A source already held is only paused or resumed; a new, completed or released one is
        // prepared again.
        if (isSameSource && (isPaused() || isPlaying())) {
            if (isPaused()) {
                mPlayer!!.start()
                onStateChanged(4)
                return
            }
            if (isPlaying()) {
                mPlayer!!.pause()
                onStateChanged(5)
                return
            }
        } else {
            // Any old player is stopped and released, so each prepare runs on a new player with
            // fresh listeners.
            if (mPlayer != null) {
                stop()
                release()
            }
            ensurePlayer()
            if (mSource is LocalSource) {
                val localSource = mSource as LocalSource
                // Paths ending in "pcm", in any case, go through the DRM path call; other files
                // are opened as plain data sources.
                if (isPcmFile(localSource.file())) {
                    mPlayer!!.setDRMVideoPath(localSource.file().getAbsolutePath(), context)
                } else {
                    mPlayer!!.setDataSource(localSource.file().getAbsolutePath())
                }
                playerController()!!.setSourceType(PlayerController.TYPE_LOCAL)
            } else if (mSource is RemoteSource) {
                val remoteSource = mSource as RemoteSource
                mPlayer!!.setVideoPlayInfo(remoteSource.videoId, remoteSource.userId,
                        remoteSource.apiKey, null, context)
                playerController()!!.setSourceType(PlayerController.TYPE_REMOTE)
            }
            // States 1 and 2 bracket prepareAsync; onPrepared later moves the state to 3 and then
            // 4.
            onStateChanged(1)
            mPlayer!!.prepareAsync()
            onStateChanged(2)
            // The player now holds this source, so a later start() resumes it.
            isSameSource = true
        }
    }

    private fun isPcmFile(file: File): Boolean {
        return file.absolutePath.endsWith("pcm", true)
    }

    override fun getAudioSessionId(): Int {
        return if (mPlayer == null) 0 else mPlayer!!.audioSessionId
    }

    /**
     * Keeps the player object, so isReleased stays false until release() sets mPlayer to null and
     * reports 8.
     */
    override fun stop() {
        if (mPlayer != null) {
            mPlayer!!.stop()
            onStateChanged(6)
        }
    }

    override fun release() {
        if (mPlayer != null) {
            mPlayer!!.release()
            mPlayer = null
            onStateChanged(8)
        }
    }

    override fun canPause(): Boolean {
        return isPlaying()
    }

    override fun isStarted(): Boolean {
        return mState == 4
    }

    override fun isPaused(): Boolean {
        return mState == 5
    }

    /**
     * Only logs pixel sizes computed as dp times density; for example, 360 dp at density 3 gives
     * 1080.
     */
    fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration?) {
        val density = context.resources.displayMetrics.density
        val mMultiWinWidth: Int = (newConfig!!.screenWidthDp * density).toInt()
        val mMultiWinHeight: Int = (newConfig!!.screenHeightDp * density).toInt()
        val smallest: Int = (newConfig!!.smallestScreenWidthDp * density).toInt()
        Log.v(TAG, "mMultiWinWidth=" + mMultiWinWidth + " mMultiWinHeight=" + mMultiWinHeight + " smallest=" + smallest)
    }

    fun setFullscreenEnable(enable: Boolean) {
        mPlayerController!!.setFullscreenEnable(enable)
    }

    /**
     * The helpers read isFullScreen before it is flipped, so they see the old mode and switch away
     * from it.
     */
    override fun toggleFullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            toggleFullscreenN()
        } else {
            toggleFullscreenBelowN()
        }
        isFullScreen = !isFullScreen
        mPlayerController!!.setFullscreen(isFullScreen)
    }


    /**
     * Returns true, leaving the exit to fullscreen, only when fullscreen is on.
     */
    fun onBackPressed(): Boolean {
        if (isFullscreen()) {
            toggleFullscreen()
            return true
        }
        return false
    }

    fun isFullscreen(): Boolean {
        return isFullScreen
    }

    /**
     * When leaving fullscreen it goes back to portrait with wrap-content height and visible system
     * UI. When entering, it goes to landscape, fills the parent and hides the status and
     * navigation bars in sticky immersive mode.
     */
    private fun toggleFullscreenBelowN() {
        if (isFullscreen()) {
            activity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            layoutParams.width = LayoutParams.MATCH_PARENT
            layoutParams.height = LayoutParams.WRAP_CONTENT
            activity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
        } else {
            activity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            layoutParams.width = LayoutParams.MATCH_PARENT
            layoutParams.height = LayoutParams.MATCH_PARENT
            activity().window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    private fun isWorkingWithNougatAndAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun isInMultiWindowMode(): Boolean {
        return activity().isInMultiWindowMode()
    }

    /**
     * In multi-window mode only the layout height is switched; orientation and window flags are
     * left unchanged.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun toggleFullscreenN() {
        if (isInMultiWindowMode()) {
            if (isFullscreen()) {
                layoutParams.width = LayoutParams.MATCH_PARENT
                layoutParams.height = LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.width = LayoutParams.MATCH_PARENT
                layoutParams.height = LayoutParams.MATCH_PARENT
            }
            Log.v(TAG, "WIDTH=" + width + " heigh=" + height)
        } else {
            toggleFullscreenBelowN()
        }
    }


    /**
     * 更正videoview的大小，适应不同的屏幕大小
     */
    private fun correctTextureView(videoWidth: Int, videoHeight: Int) {
        // The container is first set to the raw video pixel size, so resizeTextureViewMaxTo can
        // scale it from that aspect ratio.
        val tParams = mContainer!!.layoutParams as FrameLayout.LayoutParams
        tParams.width = videoWidth
        tParams.height = videoHeight
        resizeTextureViewMaxTo(tParams)
    }

    private fun resizeTextureViewMax() {
        val tParams = mContainer!!.layoutParams as FrameLayout.LayoutParams
        resizeTextureViewMaxTo(tParams)
    }

    /**
     * Scales the container by the smaller of the two ratios between this view and the container,
     * so it fits inside the view. Example: a 1080x1920 view and a 1920x1080 video give widthRatio
     * 0.5625 and heightRatio about 1.78. Width becomes 1080 and height becomes 1080*0.5625 =
     * 607.5, which truncates to 607, plus 1 gives 608.
     */
    private fun resizeTextureViewMaxTo(tParams: FrameLayout.LayoutParams) {
        val widthRatio = 1.0f * width / tParams.width
        val heightRatio = 1.0f * height / tParams.height
        if (widthRatio == heightRatio) {
            tParams.width = width
            tParams.height = height
        } else if (widthRatio < heightRatio) {
            tParams.width = width
            tParams.height = (tParams.height * widthRatio).toInt() + 1
        } else if (widthRatio > heightRatio) {
            tParams.width = (tParams.width * heightRatio).toInt() + 1
            tParams.height = height
        }
        mContainer!!.layoutParams = tParams
    }

    /**
     * Screen-on, the noisy receiver and audio focus are active only in state 4. The cover is
     * hidden only while the player reports that it is playing.
     */
    override fun onStateChanged(state: Int) {
        mState = state
        mPlayerController!!.changeState(state)
        setKeepScreenOn(isStarted())
        listenNoisy(isStarted())
        audioFocus(isStarted())
        if (mStateListener != null) mStateListener!!.onStateChanged(state)
        getCover().setVisibility(if (isPlaying()) View.GONE else View.VISIBLE)
    }

    override fun onPrepared(mp: MediaPlayer?) {
        mVideoWidth = mp!!.videoWidth
        mVideoHeight = mp!!.videoHeight
        mWidthRatio = mVideoWidth
        mHeightRatio = mVideoHeight
        // The container is resized before the pause check, so a video paused during preparation
        // still gets its size.
        correctTextureView(mWidthRatio, mHeightRatio)
        // If pause() set state 5 during preparation, the player is left prepared but not started.
        if (isPaused()) {
            return
        }
        onStateChanged(3)
        if (isSurfaceAvailable) {
            // A Surface is attached only if the TextureView has reported one available.
            mp.setSurface(Surface(mTextureView!!.getSurfaceTexture()))
        }
        mp!!.start()
        onStateChanged(4)
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        // Cached for getBufferPercentage and also pushed to the controller.
        mBufferPercentage = percent
        mPlayerController!!.setBufferPercentage(percent)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        onStateChanged(7)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        onStateChanged(-1)
        // Returning true marks the error as handled, so the MediaPlayer does not go on to call
        // onCompletion.
        return true
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Only buffering start and end are used, to toggle the controller's buffering indicator;
        // other codes are ignored but still reported as handled.
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> mPlayerController!!.setBuffering(true)
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> mPlayerController!!.setBuffering(false)
        }
        return true
    }

    private fun activity(): Activity {
        // The cast requires this view to be built with an Activity context; any other context
        // throws here.
        return getContext() as Activity
    }

    private fun listenNoisy(listen: Boolean) {
        if (listen) {
            if (!isListeningNoisy) {
                val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
                context.registerReceiver(mNoisyReceiver, filter)
            }
        } else {
            if (isListeningNoisy) {
                context.unregisterReceiver(mNoisyReceiver)
            }
        }
        isListeningNoisy = listen
    }

    private fun audioFocus(focus: Boolean) {
        if (focus) {
            // Requested on each state change that lands on state 4, as transient focus that lets
            // other audio duck, and abandoned on every other state.
            mAudioManager.requestAudioFocus(mAudioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
        } else {
            mAudioManager.abandonAudioFocus(mAudioFocusListener)
        }
    }

    fun setStateListener(listener: StateListener) {
        mStateListener = listener
    }

    interface StateListener {
        /**
         * Receives the same state numbers that onStateChanged stores in mState.
         */
        fun onStateChanged(state: Int)
    }

    companion object {
        private val TAG = PlayerLayout::class.java.simpleName
    }
}
