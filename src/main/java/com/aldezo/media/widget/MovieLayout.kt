/*
 * Hosts a video player inside a frame: a texture view shows the picture, an image covers it while
 * nothing plays, and a controller view is wired back to this layout. Playback begins with
 * setSource and then start. start goes to doPlay, which builds a fresh DWMediaPlayer, gives it a
 * local path, a DRM path or remote video info, and prepares it asynchronously; onPrepared then
 * attaches the surface, applies a pending seek and starts. Every player event and command passes
 * through onStateChanged, which stores the integer state and derives screen-on, headset, audio
 * focus, listener and cover updates from it. Fullscreen toggles rewrite the activity's
 * orientation, window flags and this view's layout params, while inline the height is held at
 * width times heightRatio over widthRatio.
 */
package com.aldezo.media.widget

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.util.Log
import android.util.Rational
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager
import android.widget.FrameLayout

import com.bokecc.sdk.mobile.drm.DRMServer
import com.bokecc.sdk.mobile.play.DWMediaPlayer
import com.aldezo.media.LocalSource
import com.aldezo.media.R
import com.aldezo.media.RemoteSource
import com.aldezo.media.Source

import java.io.File

import kotlin.math.min

/**
 * Registers itself as every listener of the player it builds, so all the callbacks below arrive on
 * this instance. The hosting context is cast to Activity for fullscreen work, so it must be one.
 */
class MovieLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                             defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr),
    MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    private val movieContainer: FrameLayout
    private val movieView: TextureView
    private val coverView: AppCompatImageView
    private val movieController: MovieController

    /**
     * Started when the view is attached to a window and stopped when it is detached. ensurePlayer
     * reads its port once for each new player.
     */
    private val drmServer = DRMServer()

    /**
     * Null until doPlay calls ensurePlayer, and null again after a successful release; isReleased
     * reports exactly this.
     */
    private var player: DWMediaPlayer? = null

    private var source: Source? = null

    private val audioManager: AudioManager

    private var isFullscreen = false
    private var stateListener: StateListener? = null
    private var definitionListener: DefinitionListener? = null

    /**
     * Set by setSource: true when no source was set before or the new one equals the old one. This
     * is what lets start toggle pause and resume instead of rebuilding the player.
     */
    private var isSameSource = false

    /**
     * Last percentage from onBufferingUpdate, kept so getBufferPercentage can answer without
     * asking the player.
     */
    private var bufferPercentage = 0

    /**
     * Tracks whether mNoisyReceiver is registered, so listenNoisy never registers it twice or
     * unregisters it when absent.
     */
    private var isListeningNoisy = false

    /**
     * Last value passed to onStateChanged: 0 after a player is built, 1 and 2 around prepareAsync,
     * 3 on prepared, 4 after start, 5 after pause, 6 after stop, 7 on completion, 8 after release,
     * -1 on error.
     */
    private var state = 0

    /**
     * Follows the texture's lifecycle; onPrepared attaches a surface only while this is true.
     */
    private var isSurfaceAvailable = false

    /**
     * Wraps the current SurfaceTexture; it is released and replaced whenever the texture is
     * destroyed or becomes available again.
     */
    private var movieSurface: Surface? = null

    /**
     * Position to seek to once prepared; doPlay stores it, and onPrepared applies it and resets it
     * to 0.
     */
    private var startSeekTo = 0

    /**
     * Aspect used for the inline height, and as the fallback video size before the player reports
     * one.
     */
    private var widthRatio = 16
    private var heightRatio = 9

    /**
     * The same width-to-height ratio as a Rational, usable only on API 21 and above.
     */
    @RequiresApi(21)
    fun rational() = Rational(widthRatio, heightRatio)


    // Scales the texture view to fit inside this layout while keeping the video's aspect ratio
    private fun fitCenterTextureView(videoWidth: Int = widthRatio, videoHeight: Int = heightRatio){
        val containerWidth = width
        val containerHeight = height
        // Example: a 1080x720 layout with a 1920x1080 video gives ratios 0.5625 and 0.667. The
        // smaller one wins, so the view becomes 1080x607 and fits without cropping.
        val ratio = min(containerWidth * 1.0f / videoWidth, containerHeight * 1.0f / videoHeight)
        val lp = movieView.layoutParams
        lp.width = (videoWidth * ratio).toInt()
        lp.height = (videoHeight * ratio).toInt()
        movieView.layoutParams = lp
    }

    companion object {
        private val TAG = MovieLayout::class.java.simpleName!!
    }

    /**
     * Keeps movieSurface in step with the texture view, so a player created before or after the
     * texture exists still gets a surface.
     */
    private var surfaceTextureListener = object: TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {

        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {

        }

        // Returning true lets the view release the SurfaceTexture itself. Clearing the flag stops
        // onPrepared from using a dead surface.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
            isSurfaceAvailable = false
            movieSurface?.release()
            movieSurface = null
            return true
        }

        // Releases any stale Surface first, then hands the new one to a live player so video
        // resumes after the texture is recreated.
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
            isSurfaceAvailable = true
            movieSurface?.release()
            movieSurface = Surface(surface)
            if (player != null) {
                player!!.setSurface(movieSurface)
            }
        }
    }

    /**
     * Inflation must come before the findViewById calls. The texture listener is set before any
     * player exists, so surface state is tracked from the start.
     */
    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        LayoutInflater.from(context).inflate(R.layout.layout_movie, this, true)
        movieContainer = findViewById(R.id.movie_container)
        movieView = findViewById(R.id.movie_view)
        coverView = findViewById(R.id.movie_cover)
        movieController = findViewById(R.id.movie_controller)
        movieView.surfaceTextureListener = surfaceTextureListener
        movieController.setupMovieLayout(this)

    }

    /**
     * Refits the texture view to the video's real size as soon as the player reports it.
     */
    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {

        fitCenterTextureView(width, height)

    }

    /**
     * Runs after prepareAsync completes. The Surface may be built here from the texture when it is
     * available but no Surface has been made yet.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        if (isSurfaceAvailable) {
            if (movieSurface == null) movieSurface = Surface(movieView.surfaceTexture)
            mp!!.setSurface(movieSurface)
        }
        // If the state is 5 when preparation finishes, the player is left prepared but not
        // started, and the state stays 5.
        if (isPaused()) return
        onStateChanged(3)
        // The pending seek is applied only if it lies inside the media. For example, 30000 on a
        // 20000 ms clip is skipped, and the stored value is then left unchanged.
        if (startSeekTo > 0 && startSeekTo < mp!!.duration) {
            seekTo(startSeekTo)
            startSeekTo = 0
        }
        mp!!.start()
        onStateChanged(4)
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        bufferPercentage = percent
        movieController.setBufferPercentage(percent)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        onStateChanged(7)
    }

    /**
     * Logs the error, then posts the state change to the view's message queue with what and extra
     * in a Bundle. It returns true to mark the error handled.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.v(TAG, "onError what=$what extra=$extra")
        post {
            val bundle = Bundle()
            bundle.apply {
                putInt("what", what)
                putInt("extra", extra)
            }
            onStateChanged(-1, bundle)
        }
        return true
    }

    /**
     * Only buffering start and end are acted on, toggling the controller's buffering indicator;
     * other info codes are ignored but still reported as handled.
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> movieController.setBuffering(true)
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> movieController.setBuffering(false)
        }
        return true
    }

    /**
     * A failure to start the DRM server is only printed, so the view still attaches normally.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            drmServer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        drmServer.stop()
    }

    /**
     * Inline, the height is forced to exactly width times heightRatio over widthRatio, whatever
     * the parent allows; for example, a width of 720 gives 405. In fullscreen the normal
     * FrameLayout measurement applies.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        Log.v(TAG, "onMeasure CALLED ${isFullscreen}")

        if (isFullscreen) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
            val measureHeight = getHeightOfNotFullscreen(measureWidth)
            Log.v(TAG, "onMeasure measureWidth=$measureWidth measureHeight=$measureHeight")
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY))
        }
    }

    /**
     * Refits the texture view on every resize. It uses the real video size when the player knows
     * it, and the ratio fields otherwise.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        super.onSizeChanged(w, h, oldw, oldh)

        val p = player
        if (p != null && p.videoWidth > 0 && p.videoHeight > 0) {
            fitCenterTextureView(p.videoWidth, p.videoHeight)
        } else {
            fitCenterTextureView()
        }
    }

    /**
     * Throws ClassCastException if the view was inflated with a non-Activity context.
     */
    private fun activity(): Activity {
        return context as Activity
    }

    fun controller(): MovieController {
        return movieController
    }

    fun coverView(): AppCompatImageView {
        return coverView
    }

    fun widthRatio(): Int {
        return widthRatio
    }

    fun heightRatio(): Int {
        return heightRatio
    }


    /**
     * Only records the source and title; playback does not begin until start is called.
     */
    fun setSource(source: Source) {
        isSameSource = (this.source == null || source == this.source)
        this.source = source
        movieController.setTitle(source.title)
    }

    /**
     * Returns true when it consumed the back press by leaving fullscreen.
     */
    fun onBackPressed(): Boolean {
        if (isFullscreen) {
            fullscreenOff()
            return true
        }
        return false
    }

    /**
     * Builds and wires a player only when none exists; doPlay releases any old one first, so a
     * fresh player is made there.
     */
    private fun ensurePlayer() {
        if (player == null) {
            player = DWMediaPlayer()
            onStateChanged(0)
            // The DRM port and default definition are read only here, so a definition change
            // reaches a running video only through the rebuild in setDefinition.
            player!!.setDRMServerPort(drmServer.port)
            player!!.setDefaultDefinition(definition)
            player!!.setOnPreparedListener(this)
            player!!.setOnVideoSizeChangedListener(this)
            player!!.setOnBufferingUpdateListener(this)
            player!!.setOnCompletionListener(this)
            player!!.setOnErrorListener(this)
            player!!.setOnInfoListener(this)
        }
    }

    /**
     * Nullable; setDefinition treats null as different from any accepted value.
     */
    private var definition: Int? = DWMediaPlayer.NORMAL_DEFINITION
    fun isHighDefinition(): Boolean {
        return definition == DWMediaPlayer.HIGH_DEFINITION
    }

    /**
     * Ignores anything but the normal and high constants, and ignores a repeat of the current
     * value. While the state is 4, it rebuilds the player at the current position so the new
     * default definition applies, then notifies the listener.
     */
    fun setDefinition(d: Int) {
        if (d == DWMediaPlayer.NORMAL_DEFINITION || d == DWMediaPlayer.HIGH_DEFINITION) {
            if (definition == null || definition != d) {
              definition = d
                if (isStarted()) {
                    val currentPosition = getCurrentPosition()
                    stop()
                    release()
                    start(currentPosition)
                }
                definitionListener?.onDefinitionChanged(definition!!)
            }
        }
    }

    /**
     * Without a player, this reports not playing.
     */
    fun isPlaying() = player?.isPlaying ?: false

    /**
     * Falls back to 1 rather than 0 when there is no player, which keeps position-over-duration
     * ratios finite.
     */
    fun getDuration() = player?.duration ?: 1

    /**
     * Does nothing without a player. Otherwise it moves to state 5, which through onStateChanged
     * also drops screen-on, the noisy receiver and audio focus.
     */
    fun pause() {
        player?.let {
            it.pause()
            onStateChanged(5)
        }
    }

    fun getBufferPercentage(): Int {
        return bufferPercentage
    }

    fun seekTo(pos: Int) {
        player?.seekTo(pos)
    }

    /**
     * Pausing is offered only while playing, while seeking in either direction is always offered.
     */
    fun canPause() = isPlaying()

    fun canSeekBackward() = true

    fun canSeekForward() = true

    fun isReleased(): Boolean {
        return player == null
    }

    fun getCurrentPosition(): Int {
        return player?.currentPosition ?: 0
    }

    /**
     * For the same source it toggles: it resumes from state 5, pauses while playing, and otherwise
     * prepares afresh. A different source always rebuilds. startSeekTo is used only when a new
     * player is prepared.
     */
    fun start(startSeekTo: Int = 0) {
        if(source == null) return
        if (isSameSource) {
            if (isPaused()) {
                player!!.start()
                onStateChanged(4)
            } else if (isPlaying()) {
                player!!.pause()
                onStateChanged(5)
            } else {
                doPlay(startSeekTo)
            }
        } else {
            doPlay(startSeekTo)
        }
    }

    /**
     * Tears down any existing player first, so a new source or definition never reuses an old
     * player.
     */
    private fun doPlay(startSeekTo: Int) {

        if (player != null) {
            stop()
            release()
        }
        ensurePlayer()
        val source = this.source
        // Local paths ending in pcm, in any case, use the DRM path; other local files use a plain
        // path; remote sources pass video id, user id and key. Any other Source subtype reaches
        // prepareAsync with no data set here.
        if(source is LocalSource) {
            if (isPcmFile(source.file())) {
                player!!.setDRMVideoPath(source.file().absolutePath, context)
            } else {
                player!!.setDataSource(source.file().absolutePath)
            }
            movieController.setSourceType(MovieController.TYPE_LOCAL)
        } else if(source is RemoteSource) {
            player!!.setVideoPlayInfo(source.videoId, source.userId, source.apiKey, null, context)
            movieController.setSourceType(MovieController.TYPE_REMOTE)
        }
        onStateChanged(1)
        player!!.prepareAsync()
        onStateChanged(2)
        // Stored after prepareAsync returns; onPrepared reads it when preparation completes.
        this.startSeekTo = startSeekTo

    }

    /**
     * Checks only the path suffix, so a name such as movie.PCM matches; no file content is read.
     */
    private fun isPcmFile(file: File): Boolean {
        return file.absolutePath.endsWith("pcm", true)
    }


    fun getAudioSessionId() = player?.audioSessionId ?: 0

    /**
     * Moves to state 6 but keeps the player; release must follow to free it.
     */
    fun stop() {
        player?.apply {
            stop()
            onStateChanged(6)
        }

    }

    /**
     * The field is cleared only if release returns normally, yet state 8 is reported either way.
     */
    fun release() {
        player?.apply {
            try {
                release()
                player = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            onStateChanged(8)
        }
    }



    /**
     * Only state 4 counts as started; prepared, buffering and completed states do not.
     */
    fun isStarted() = state == 4
    fun isPaused() = state == 5


    /**
     * The single place where state fans out. The controller, keep-screen-on, headset-unplug
     * listening and audio focus all follow whether the state is 4, and then the listener hears the
     * new value.
     */
    private fun onStateChanged(state: Int, args: Bundle? = null) {
        this.state = state
        movieController.changeState(state, args)
        this.keepScreenOn = isStarted()
        listenNoisy(isStarted())
        audioFocus(isStarted())

        stateListener?.onStateChanged(state)

        // Reads the player rather than the state, so the cover hides after start and shows again
        // on pause, stop or completion.
        coverView.visibility = if (isPlaying()) View.GONE else View.VISIBLE

    }

    /**
     * Uses the window-level path below Android N and the multi-window-aware path from N on, then
     * tells the controller.
     */
    fun fullscreenOn() {

        if (isBelowN()) {
            fullscreenOnBelowN()
        } else {
            fullscreenOnEqualAboveN()
        }

        isFullscreen = true
        movieController.setFullscreen(isFullscreen)

    }

    fun fullscreenOff() {
        if (isBelowN()) {
            fullscreenOffBelowN()
        } else {
            fullscreenOffEqualAboveN()
        }
        isFullscreen = false
        movieController.setFullscreen(isFullscreen)
    }

    private fun isBelowN(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
    }

    /**
     * Forces landscape, hides the status and navigation bars in sticky immersive mode, and makes
     * this view fill its parent.
     */
    private fun fullscreenOnBelowN() {

        activity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity().window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        // The container size is captured before relayout. Example: 1080x607 inside 1920x1080 gives
        // a ratio of about 1.7778, so the container becomes about 1920x1079.
        val mcWidth = movieContainer.width
        val mcHeight = movieContainer.height

        viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {

            override fun onGlobalLayout() {

                // Removes itself first, so the resize runs after just one layout pass.
                this@MovieLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val lp = movieContainer.layoutParams


                val ratio = min(measuredWidth * 1.0f / mcWidth, measuredHeight * 1.0f / mcHeight)

                lp.width = (mcWidth * ratio).toInt()
                lp.height = (mcHeight * ratio).toInt()

                movieContainer.layoutParams = lp

            }
        })

        // Reassigning the same params object triggers the relayout that the listener waits for.
        setLayoutParams(layoutParams)

    }

    /**
     * Reverses the below-N fullscreen: portrait orientation, bars shown, and a wrap-content height
     * so onMeasure's ratio height applies again. The container is set back to fill the view after
     * the next layout.
     */
    private fun fullscreenOffBelowN() {
        activity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        viewTreeObserver.addOnGlobalLayoutListener(object: OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@MovieLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val lp = movieContainer.layoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                movieContainer.layoutParams = lp
            }
        })

        setLayoutParams(layoutParams)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun fullscreenOnEqualAboveN() {
        // In multi-window mode the activity's orientation and flags are left alone. Only this view
        // grows to its parent's height, while the container keeps the inline ratio height; outside
        // multi-window mode it falls back to the below-N behaviour.
        if (activity().isInMultiWindowMode) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            viewTreeObserver.addOnGlobalLayoutListener(object: OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    this@MovieLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val lp = movieContainer.layoutParams
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = getHeightOfNotFullscreen(this@MovieLayout.width)
                    movieContainer.layoutParams = lp
                }
            })

            setLayoutParams(layoutParams)
        } else {
            fullscreenOnBelowN()
        }

    }

    @RequiresApi(android.os.Build.VERSION_CODES.N)
    private fun fullscreenOffEqualAboveN() {
        // In multi-window mode it shrinks back to wrap content. Outside it, the below-N undo is
        // used, which forces portrait.
        if (activity().isInMultiWindowMode) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT


            viewTreeObserver.addOnGlobalLayoutListener(object: OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    this@MovieLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val lp = movieContainer.layoutParams
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = getHeightOfNotFullscreen(this@MovieLayout.width)
                    movieContainer.layoutParams = lp
                }
            })

            setLayoutParams(layoutParams)
        } else {
            fullscreenOffBelowN()
        }
    }

    fun isFullscreen() = isFullscreen

    /**
     * Pauses when the platform broadcasts that audio is becoming noisy, such as when a headset is
     * unplugged.
     */
    private var mNoisyReceiver = object: BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent!!.action) {
                pause()
            }
        }
    }

    /**
     * onStateChanged ties registration to state 4. Unregistering a receiver that was never
     * registered throws, which the flag prevents.
     */
    private fun listenNoisy(listen: Boolean) {
        if (listen) {
            if (!isListeningNoisy) {
                val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
                context.registerReceiver(mNoisyReceiver, intentFilter)
            }
        } else {
            if (isListeningNoisy) {
                context.unregisterReceiver(mNoisyReceiver)
            }
        }
        isListeningNoisy = listen
    }

    /**
     * Only a permanent loss pauses; transient losses are ignored here.
     */
    private var mAudioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange -> if (focusChange == AudioManager.AUDIOFOCUS_LOSS) { pause() } }

    /**
     * Called on every state change, so focus is requested whenever the new state is 4 and
     * abandoned for any other state.
     */
    private fun audioFocus(focus: Boolean) {
        if (focus) {
            audioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
        } else {
            audioManager.abandonAudioFocus(mAudioFocusListener)
        }
    }

    /**
     * Example at 16:9: a width of 1080 gives 1080 * 9 / 16 = 607.5, truncated to 607.
     */
    private fun getHeightOfNotFullscreen(width: Int): Int {
        Log.v(TAG, "getHeightOfNotFullscreen width=$width heightRatio=$heightRatio widthRatio=$widthRatio")
        return (width * heightRatio * 1.0f / widthRatio).toInt()
    }

    fun setStateListener(listener: StateListener) {
        stateListener = listener
    }

    /**
     * Receives the same integer states listed on the state field, after the controller has been
     * updated.
     */
    interface StateListener {
        fun onStateChanged(state: Int)
    }

    fun setDefinitionListener(listener: DefinitionListener?) {
        definitionListener = listener
    }

    /**
     * Called with the new constant once setDefinition accepts a change, after any restart.
     */
    interface DefinitionListener {

        fun onDefinitionChanged(definition: Int)
    }


}
