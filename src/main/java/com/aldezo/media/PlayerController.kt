/*
 * Builds a media-control overlay. It inflates its own layout, wires the buttons, the centre area
 * and the seek bar to listener objects that receive this controller, and shows player state that
 * arrives through changeState. A PlayerControl must be attached with setMediaPlayer before
 * changeState receives 3, because that branch reads the duration from it. The top and bottom bars
 * fade together through one shared AnimatorSet, while the mini progress bar fades the opposite
 * way. Progress tracking posts a runnable guarded by isTracking, so repeated startTracking or
 * stopTracking calls do nothing.
 */
package com.aldezo.media

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.annotation.DrawableRes
import android.support.annotation.RequiresApi
import android.support.annotation.StringRes
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.ProgressBar
import java.text.DecimalFormat

class PlayerController : FrameLayout {

    /**
     * Adds lifecycle queries and commands to the platform MediaPlayerControl; within this class
     * only duration is read, in changeState.
     */
    interface PlayerControl : MediaController.MediaPlayerControl {
        fun isStarted(): Boolean
        fun isPaused(): Boolean
        fun isReleased(): Boolean
        fun release()
        fun toggleFullscreen()
        fun stop()
        fun onStateChanged(state: Int)
    }

    companion object {
        private val TAG: String = PlayerController::class.java.simpleName

        /**
         * Pads each time field to at least two digits, so 5 prints as "05" while 100 prints all
         * three digits.
         */
        private val TIME_FORMAT = DecimalFormat("00")

        /**
         * All durations here are in milliseconds, so HOUR is 3,600,000.
         */
        private const val SECOND = 1000
        private const val MINUTE = 60 * SECOND
        private const val HOUR = 60 * MINUTE

        /**
         * Codes accepted by setSourceType; any other value leaves the source icon unchanged.
         */
        const val TYPE_LOCAL = 1;
        const val TYPE_REMOTE = 2;

    }

    internal var mPlayer: PlayerControl? = null

    /**
     * Set from the duration when changeState receives 3; makeTimeText prints an hours field only
     * while it is true, so progress and duration texts have the same width.
     */
    private var isTimeTxtHasHours = false

    internal var mTopBar: View? = null
    private var mSourceTypeIv: AppCompatImageView? = null
    private var mNavIv: AppCompatImageView? = null
    private var mTitleTv: AppCompatTextView? = null
    internal var mBottomBar: View? = null
    internal var mFullscreenBtn: AppCompatImageView? = null
    internal var mPlayPauseBtn: AppCompatImageView? = null
    private var mDurationTv: AppCompatTextView? = null
    internal var mProgressTv: AppCompatTextView? = null
    internal var mSeekBar: AppCompatSeekBar? = null

    internal var mMiniPb: com.github.ixretro.starter.widget.ProgressBar? = null

    internal var mCenterLayout: View? = null
    private var mBufferingBar: ProgressBar? = null

    /**
     * Replaced on every animateBars call, after the previous set is cancelled if it is still
     * running.
     */
    internal var mBarAnimSet: AnimatorSet? = null
    /**
     * Starts true and is updated by showBars and hideBars as soon as the fade begins, not when it
     * finishes.
     */
    internal var isBarsShown: Boolean = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * Every constructor ends in initThis, so all view fields are assigned once construction
     * returns.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initThis(context, attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initThis(context, attrs)
    }

    private fun initThis(context: Context, attrs: AttributeSet?) {

        // Attaches the inflated layout directly to this FrameLayout, so the findViewById calls
        // below search its children.
        LayoutInflater.from(context).inflate(R.layout.player_controller, this, true)

        mCenterLayout = findViewById(R.id.controller_center_layout)
        mBufferingBar = mCenterLayout!!.findViewById(R.id.player_buffering_bar)
        mCenterLayout!!.setOnClickListener(mClickListener)

        mTopBar = findViewById(R.id.controller_top_bar)
        mSourceTypeIv = mTopBar!!.findViewById(R.id.top_bar_source_type)
        mNavIv = mTopBar!!.findViewById(R.id.top_bar_nav)
        mTitleTv = mTopBar!!.findViewById(R.id.top_bar_title)

        mBottomBar = findViewById(R.id.controller_bottom_bar)
        mPlayPauseBtn = mBottomBar!!.findViewById(R.id.player_start_btn)
        mFullscreenBtn = mBottomBar!!.findViewById(R.id.player_full_screen)
        mSeekBar = mBottomBar!!.findViewById(R.id.player_seek_bar)
        mProgressTv = mBottomBar!!.findViewById(R.id.player_progress)
        mDurationTv = mBottomBar!!.findViewById(R.id.player_duration)

        mProgressTv!!.text = "00:00"
        mDurationTv!!.text = "00:00"

        mPlayPauseBtn!!.setOnClickListener(mClickListener)
        mFullscreenBtn!!.setOnClickListener(mClickListener)
        mSeekBar!!.setOnSeekBarChangeListener(mSeekListener)
        // The seek bar starts disabled; changeState enables it for -1, 4 and 8 and disables it
        // again for 6.
        mSeekBar!!.isEnabled = false

        mMiniPb = findViewById(R.id.controller_mini_progress_bar)

    }

    fun setMediaPlayer(player: PlayerControl) {
        mPlayer = player
    }

    fun setBuffering(buffering: Boolean) {
        mBufferingBar!!.visibility = if (buffering) View.VISIBLE else View.GONE
    }

    /**
     * Maps a numeric code to the play/pause image and enablement, the buffering bar, seek bar
     * enablement and progress tracking; an unlisted code changes nothing. For 3, a duration of
     * 4,000,000 ms divided by HOUR gives 1, so hours are shown and the duration reads 01:06:40.
     */
    internal fun changeState(state: Int) {
        when (state) {
            -1 -> {
                this.mPlayPauseBtn!!.setImageResource(R.drawable.ic_player_play)
                stopTracking()
                mSeekBar!!.isEnabled = true
            }
            0 -> {
                this.mPlayPauseBtn!!.isEnabled = false
            }
            4 -> {
                this.mPlayPauseBtn!!.setImageResource(R.drawable.ic_player_pause)
                startTracking()
                mSeekBar!!.isEnabled = true
            }
            2 -> {
                this.mPlayPauseBtn!!.isEnabled = false
                setBuffering(true)
            }
            3 -> {
                this.mPlayPauseBtn!!.isEnabled = true
                setBuffering(false)
                isTimeTxtHasHours = mPlayer!!.duration/HOUR > 0
                mDurationTv!!.text = makeTimeText(mPlayer!!.duration)
            }
            7 -> {
                this.mPlayPauseBtn!!.setImageResource(R.drawable.ic_player_play)
                // Copies the duration text so the display ends on the full length, whatever value
                // the last progress update wrote.
                mProgressTv!!.text = mDurationTv!!.text
                stopTracking()
            }
            5 -> {
                this.mPlayPauseBtn!!.setImageResource(R.drawable.ic_player_play)
                stopTracking()
            }
            8 -> {
                this.mPlayPauseBtn!!.setImageResource(R.drawable.ic_player_play)
                stopTracking()
                mSeekBar!!.isEnabled = true
            }
            6 -> {
                this.mPlayPauseBtn!!.setImageResource(R.drawable.ic_player_play)
                stopTracking()
                mSeekBar!!.isEnabled = false
            }
        }
    }

    /**
     * showBars sets it to 5 and hideBars sets it to 0.
     */
    internal var mShowLoopCount = 0

    internal fun showBars() {

        // The bars become visible when the fade-in starts, so the rising alpha can be seen; the
        // listener then removes itself from the set.
        animateBars(1F, object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mTopBar!!.visibility = View.VISIBLE
                mBottomBar!!.visibility = View.VISIBLE
                mBarAnimSet!!.removeAllListeners()
            }
        })

        isBarsShown = true
        mShowLoopCount = 5
    }

    internal fun hideBars() {

        // The bars go GONE only when the fade-out ends. If showBars cancels this fade, AnimatorSet
        // still delivers onAnimationEnd before mBarAnimSet is replaced, and the next fade-in's
        // start callback makes the bars visible again.
        animateBars(0F, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mTopBar!!.visibility = View.GONE
                mBottomBar!!.visibility = View.GONE
                mBarAnimSet!!.removeAllListeners()
            }
        })

        isBarsShown = false
        mShowLoopCount = 0
    }

    /**
     * Each fade starts from the views' current alpha, so a reversal mid-way continues smoothly.
     * For example, a hide cancelled at alpha 0.4 and followed by a show runs the bars from 0.4 to
     * 1, while the mini bar runs from its own current alpha to 0.
     */
    private fun animateBars(to: Float, listener: Animator.AnimatorListener): AnimatorSet {
        if (mBarAnimSet != null) {
            if (mBarAnimSet!!.isRunning) {
                mBarAnimSet!!.cancel()
            }
        }
        mBarAnimSet = AnimatorSet()

        val barsAnimTop = ObjectAnimator.ofFloat(mTopBar, "alpha", mTopBar!!.alpha, to)
        val barsAnimBottom = ObjectAnimator.ofFloat(mBottomBar, "alpha", mBottomBar!!.alpha, to)
        // the mini progress bar fades the opposite way to the bars
        val barsAnimMini = ObjectAnimator.ofFloat(mMiniPb, "alpha", mMiniPb!!.alpha, 1 - to)

        // The three animators run together.
        mBarAnimSet!!.play(barsAnimTop).with(barsAnimBottom).with(barsAnimMini)
        mBarAnimSet!!.addListener(listener)
        mBarAnimSet!!.start()

        return mBarAnimSet!!
    }

    /**
     * Keeps mProgressRunnable from being posted twice, and stops removeCallbacks from being called
     * when nothing was posted.
     */
    internal var isTracking: Boolean = false
    internal fun startTracking() {
        if (isTracking) {
            return
        }
        isTracking = true

        // Queues mProgressRunnable once on this view's message queue; stopTracking drops it if it
        // is still pending.
        post (mProgressRunnable)
    }

    internal fun stopTracking() {
        if (!isTracking) {
            return
        }
        isTracking = false
        removeCallbacks(mProgressRunnable)
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and prints hours only when
     * isTimeTxtHasHours is set. For example, 3,725,000 gives 01:02:05 with hours and 02:05 without
     * them, so the hour is dropped.
     */
    internal fun makeTimeText(timeInMills: Int): String {
        var t = timeInMills
        var hour = 0
        if (t >= HOUR) {
            hour = t / HOUR
            t %= HOUR
        }
        val min: Int = t / MINUTE
        // Takes the remainder after whole minutes, truncated to whole seconds: 125,000 % 60,000 =
        // 5,000, which gives 5.
        val second: Int = t % MINUTE / SECOND
        val txtBuilder = StringBuilder()
        if (isTimeTxtHasHours) {
            txtBuilder.append(TIME_FORMAT.format(hour))
            txtBuilder.append(':')
        }
        txtBuilder.append(TIME_FORMAT.format(min))
        txtBuilder.append(':')
        txtBuilder.append(TIME_FORMAT.format(second))
        return txtBuilder.toString()
    }

    /**
     * Each overload makes the nav icon visible, sets its image and then attaches the listener.
     */
    fun setNavigation(icon: Drawable, navListener: View.OnClickListener) {
        mNavIv!!.visibility = View.VISIBLE
        mNavIv!!.setImageDrawable(icon)
        setNavigationListener(navListener)
    }

    fun setNavigation(@DrawableRes iconRes: Int, navListener: View.OnClickListener) {
        mNavIv!!.visibility = View.VISIBLE
        mNavIv!!.setImageResource(iconRes)
        setNavigationListener(navListener)
    }

    fun setNavigation(iconBmp: Bitmap, navListener: View.OnClickListener) {
        mNavIv!!.visibility = View.VISIBLE
        mNavIv!!.setImageBitmap(iconBmp)
        setNavigationListener(navListener)
    }

    fun setNavigationListener(navListener: View.OnClickListener) {
        mNavIv!!.setOnClickListener(navListener)
    }

    fun setTitle(title: CharSequence) {
        mTitleTv!!.text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        mTitleTv!!.setText(titleRes)
    }

    /**
     * Written straight into secondaryProgress, so it reads as a percentage only if the seek bar's
     * max is 100.
     */
    fun setBufferPercentage(percentage: Int) {
        mSeekBar!!.secondaryProgress = percentage
    }

    fun setFullscreen(fullscreen: Boolean) {
        mFullscreenBtn!!.setImageResource(if (fullscreen) R.drawable.ic_player_fullscreen_exit else R.drawable.ic_player_fullscreen)
    }

    /**
     * Uses GONE rather than INVISIBLE, so the button also gives up its layout space.
     */
    fun setFullscreenEnable(enable: Boolean) {
        findViewById<AppCompatImageView>(R.id.player_full_screen).visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Only VISIBLE counts as enabled, so INVISIBLE reads as disabled.
     */
    fun isFullscreenEnable(): Boolean {
        return findViewById<AppCompatImageView>(R.id.player_full_screen).visibility == View.VISIBLE
    }

    /**
     * For remote sources the icon reflects the connection at call time, checked for Wi-Fi first
     * and then mobile; with neither, the icon is cleared.
     */
    internal fun setSourceType(type : Int) {
        if (type == TYPE_LOCAL) {
            mSourceTypeIv!!.setImageResource(R.drawable.ic_sd)
        } else if (type == TYPE_REMOTE) {
            if (Network.isConnectedWifi(context)) {
                mSourceTypeIv!!.setImageResource(R.drawable.ic_wifi)
            } else if (Network.isConnectedMobile(context)) {
                mSourceTypeIv!!.setImageResource(R.drawable.ic_signal)
            } else {
                mSourceTypeIv!!.setImageDrawable(null)
            }
        }
    }

    /**
     * Property initializers run after the FrameLayout super constructor and before each
     * constructor body, so these listeners exist when initThis registers them, even though they
     * are declared last.
     */
    private val mClickListener  = PlayerControllerClickListener(this)
    private val mProgressRunnable = PlayerControllerProgressRunnable(this)
    internal val mSeekListener = PlayerControllerSeekListener(this)
}
