/*
 * Builds the overlay drawn over a video view from an inflated layout, with a top bar (navigation,
 * title, definition, source type), a central play/pause button, a buffering spinner, a bottom bar
 * (position, seek bar, duration, fullscreen), a mini progress bar and a retry area. The owning
 * MovieLayout must be attached through setupMovieLayout before any click, seek or state change,
 * because those paths dereference it with !!. MovieLayout pushes player state codes into
 * changeState, which switches icons, buttons and tracking. While tracking, a runnable ticks once a
 * second to update progress, the position text and the auto-hide countdown that fades the bars
 * out.
 */
package com.aldezo.media.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Toast

import com.bokecc.sdk.mobile.play.DWMediaPlayer
import com.aldezo.media.Network
import com.aldezo.media.R
import com.aldezo.media.SeekBarListener

import java.text.DecimalFormat

import kotlin.jvm.JvmOverloads

class MovieController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle){

    companion object {
        /**
         * Source kinds understood by setSourceType; any other value leaves the source icon
         * unchanged.
         */
        const val TYPE_LOCAL = 1
        const val TYPE_REMOTE = 2

        /**
         * Pads each time field to two digits, so 5 becomes "05".
         */
        private val TIME_FORMAT = DecimalFormat("00")

        /**
         * Durations in milliseconds, used by makeTimeText and to decide whether time text needs an
         * hour field.
         */
        private const val MINUTE = 60 * 1000
        private const val SECOND = 1000
        private const val HOUR = MINUTE * 60
    }

    private lateinit var topBar: LinearLayoutCompat
    private lateinit var navIv: AppCompatImageView
    private lateinit var titleTv: AppCompatTextView
    private lateinit var definitionIv: AppCompatImageView
    private lateinit var sourceTypeIv: AppCompatImageView

    private lateinit var playPauseBtn: AppCompatImageView
    private lateinit var bufferingBar: ProgressBar

    private lateinit var bottomBar : LinearLayoutCompat
    private lateinit var positionTv: AppCompatTextView
    private lateinit var seekBar: AppCompatSeekBar
    private lateinit var durationTv: AppCompatTextView
    private lateinit var fullscreenBtn: AppCompatImageView

    private lateinit var miniPb: com.github.ixretro.starter.widget.ProgressBar

    private lateinit var playPauseRetryBtn: LinearLayoutCompat
    private lateinit var errorMsg: AppCompatTextView

    /**
     * Shared by the play/pause, retry, fullscreen, definition and gesture views. The retry button
     * toggles playback exactly like play/pause, and a tap on the gesture view toggles bar
     * visibility.
     */
    private val clickListener = object : OnClickListener {
        override fun onClick(v: View) {
            when(v.id) {
                R.id.controller_play_pause, R.id.controller_retry_btn -> {
                    if (movieLayout!!.isPlaying()) {
                        movieLayout!!.pause()
                    } else {
                        movieLayout!!.start()
                    }
                }
                R.id.controller_fullscreen -> {
                    movieLayout?.apply {
                        if (isFullscreen()) {
                            fullscreenOff()
                        } else {
                            fullscreenOn()
                        }
                    }
                }
                R.id.controller_gesture_view -> {
                    if (isBarsShown) {
                        hideBars()
                    } else {
                        showBars()
                    }
                }
                R.id.controller_definition -> {
                    if (movieLayout!!.isHighDefinition()) {
                        movieLayout!!.setDefinition(DWMediaPlayer.NORMAL_DEFINITION)
                    } else {
                        movieLayout!!.setDefinition(DWMediaPlayer.HIGH_DEFINITION)
                    }
                }
            }
        }
    }

    private var movieLayout: MovieLayout? = null

    /**
     * Ticks of progressRunnable left before the bars auto-hide. showBars sets it to 5, so the bars
     * stay up for about six one-second ticks. While it is 0 and the bars are shown, the next tick
     * hides them.
     */
    private var showLoopCount = 0
    private var isBarsShown = true
    /**
     * Set from the duration in state 3, so the position and duration texts share one format,
     * either with or without hours.
     */
    private var isTimeTxtHasHours = false

    /**
     * Guards startTracking and stopTracking so the progress runnable is never posted twice, which
     * would double the tick rate.
     */
    private var isTracking = false

    /**
     * Only the latest bar animation is kept, so a new show or hide cancels a fade that is still
     * running.
     */
    private var barAnimSet: AnimatorSet? = null

    private val seekListener = object : SeekBarListener() {

        override fun onStartSeeking(seekBar: SeekBar) {
            // Stops the periodic updates while the user drags, so the bar is not pulled back to
            // the playback position.
            stopTracking()
        }
        override fun onStopSeeking(seekBar: SeekBar) {
            val progress = seekBar.progress
            // Maps percent progress to milliseconds. For example, progress 40 of a 90000 ms video
            // seeks to 36000 ms.
            movieLayout!!.seekTo(progress * movieLayout!!.getDuration() / 100)
            startTracking()
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Previews the time under the thumb while dragging. For example, progress 50 of max
            // 100 with a 60000 ms duration shows "01:00" without the hours field.
            positionTv.text = makeTimeText((movieLayout!!.getDuration() * 1f * progress / seekBar.max).toInt())
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_movie_controller, this, true)

        topBar = findViewById(R.id.controller_top_bar)
        navIv = findViewById(R.id.controller_navigation)
        titleTv = findViewById(R.id.controller_title)
        definitionIv = findViewById(R.id.controller_definition)
        sourceTypeIv = findViewById(R.id.controller_source_type)

        playPauseBtn = findViewById(R.id.controller_play_pause)
        bufferingBar = findViewById(R.id.controller_buffering_bar)

        bottomBar = findViewById(R.id.controller_bottom_bar)
        positionTv = findViewById(R.id.controller_position)
        seekBar = findViewById(R.id.controller_seek_bar)
        durationTv = findViewById(R.id.controller_duration)
        fullscreenBtn = findViewById(R.id.controller_fullscreen)

        miniPb = findViewById(R.id.controller_mini_bar)

        playPauseRetryBtn = findViewById(R.id.controller_retry_btn)
        errorMsg = playPauseRetryBtn.findViewById(R.id.controller_error_msg)

        playPauseRetryBtn.setOnClickListener(clickListener)
        playPauseBtn.setOnClickListener(clickListener)
        // Seeking stays off until a state change finds the player playing or paused.
        seekBar.isEnabled = false
        seekBar.setOnSeekBarChangeListener(seekListener)
        fullscreenBtn.setOnClickListener(clickListener)
        definitionIv.setOnClickListener(clickListener)
        findViewById<View>(R.id.controller_gesture_view).setOnClickListener(clickListener)
    }

    /**
     * Must be called before the controller receives clicks, seeks or state changes.
     */
    internal fun setupMovieLayout(movieLayout: MovieLayout) {
        this.movieLayout = movieLayout
    }

    fun setNavigation(icon: Drawable, navListener: View.OnClickListener) {
        navIv.visibility = View.VISIBLE
        navIv.setImageDrawable(icon)
        setNavigationListener(navListener)
    }

    fun setNavigation(@DrawableRes iconRes: Int, navListener: View.OnClickListener) {
        navIv.visibility = View.VISIBLE
        navIv.setImageResource(iconRes)
        setNavigationListener(navListener)
    }

    fun setNavigation(iconBmp: Bitmap, navListener: View.OnClickListener) {
        navIv.visibility = View.VISIBLE
        navIv.setImageBitmap(iconBmp)
        setNavigationListener(navListener)
    }

    fun setNavigationListener(navListener: View.OnClickListener) {
        navIv.setOnClickListener(navListener)
    }

    fun setTitle(title: CharSequence) {
        titleTv.text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        titleTv.setText(titleRes)
    }

    /**
     * Only swaps the icon; the actual mode change goes through MovieLayout.
     */
    fun setFullscreen(fullscreen: Boolean) {
        fullscreenBtn.setImageResource(if (fullscreen) {
            R.drawable.ic_player_fullscreen_exit
        } else {
            R.drawable.ic_player_fullscreen
        })
    }

    /**
     * Enabled means VISIBLE, so INVISIBLE counts as disabled, and disabling uses GONE so the
     * button takes no space.
     */
    fun setFullscreenEnable(enable: Boolean) {
        if (enable == isFullscreenEnable()) {
            return
        }
        fullscreenBtn.visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun isFullscreenEnable() : Boolean {
        return fullscreenBtn.visibility == View.VISIBLE
    }

    internal fun setSourceType(type: Int) {
        when(type) {
            TYPE_LOCAL -> {
                sourceTypeIv.setImageResource(R.drawable.ic_sd)
            }
            TYPE_REMOTE -> {
                // Connectivity is read at call time, so the icon reflects the network only as of
                // this call. Without Wi-Fi or mobile data the icon is cleared.
                if (Network.isConnectedWifi(context)) {
                    sourceTypeIv.setImageResource(R.drawable.ic_wifi)
                } else if(Network.isConnectedMobile(context)) {
                    sourceTypeIv.setImageResource(R.drawable.ic_signal)
                } else {
                    sourceTypeIv.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * Registered in state 4 and removed in state 8. It marks the definition icon as selected for
     * high definition and toasts the new mode.
     */
    private val definitionListener = object : MovieLayout.DefinitionListener {
        override fun onDefinitionChanged(definition: Int) {
            definitionIv.isSelected = movieLayout?.isHighDefinition() ?: false
            when(definition) {
                DWMediaPlayer.HIGH_DEFINITION -> {
                    Toast.makeText(context, "High Definition", Toast.LENGTH_SHORT).show()
                }
                DWMediaPlayer.NORMAL_DEFINITION -> {
                    Toast.makeText(context, "Normal Definition", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // state is one of the player state codes reported by MovieLayout
    internal fun changeState(state: Int, args: Bundle? = null) {
        // Each branch adjusts the controls for one reported state. After the branch runs, the last
        // line of this method decides whether the seek bar is enabled.
        when(state) {
            0 -> {
                playPauseBtn.isEnabled = false
            }

            -1 -> {
                // When error details are given they are shown in the retry area; a null bundle
                // clears any earlier message.
                if (args != null) {
                    val what = args.getInt("what")
                    val extra = args.getInt("extra")
                    errorMsg.text = "Error happened what=${what} extra=${extra}. Click to retry."
                    errorMsg.visibility = View.VISIBLE
                } else {
                    errorMsg.text = null
                    errorMsg.visibility = View.GONE
                }
                playPauseBtn.setImageResource(R.drawable.ic_player_play)
                stopTracking()
                seekBar.isEnabled = true
            }

            2 -> {
                playPauseBtn.isEnabled = false
                errorMsg.visibility = View.GONE

                setBuffering(true)
            }

            3 -> {
                playPauseBtn.isEnabled = true

                setBuffering(false)

                // Integer division is positive only for durations of at least one hour. For
                // example, 3600000 ms gives 1 and 3599999 ms gives 0.
                isTimeTxtHasHours = movieLayout!!.getDuration() / HOUR > 0

                durationTv.text = makeTimeText(movieLayout!!.getDuration())
            }

            4 -> {
                playPauseBtn.visibility = View.VISIBLE
                playPauseBtn.setImageResource(R.drawable.ic_player_pause)
                definitionIv.visibility = View.VISIBLE
                // Definition changes are only listened to from this state until state 8 detaches
                // the listener.
                movieLayout!!.setDefinitionListener(definitionListener)

                startTracking()
                seekBar.isEnabled = true
            }

            5 -> {
                playPauseBtn.setImageResource(R.drawable.ic_player_play)

                stopTracking()
            }

            6 -> {
                playPauseBtn.setImageResource(R.drawable.ic_player_play)
                stopTracking()
                seekBar.isEnabled = false
            }

            7 -> {
                playPauseBtn.setImageResource(R.drawable.ic_player_play)
                // Shows the full duration as the position, then replaces the play button with the
                // retry area.
                positionTv.text = durationTv.text
                stopTracking()

                playPauseBtn.visibility = View.GONE
                playPauseRetryBtn.visibility = View.VISIBLE
            }

            8 -> {
                playPauseBtn.setImageResource(R.drawable.ic_player_play)
                stopTracking()
                seekBar.isEnabled = true
                definitionIv.visibility = View.GONE
                movieLayout!!.setDefinitionListener(null)
            }
        }
        // Whatever the branch set, the seek bar ends enabled only while the player reports playing
        // or paused.
        seekBar.isEnabled = movieLayout!!.isPlaying() or movieLayout!!.isPaused()
    }

    fun setBuffering(buffering: Boolean) {
        bufferingBar.visibility = if (buffering) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setBufferPercentage(percentage: Int) {
        // Uses the same 0–100 scale as the primary progress written by progressRunnable.
        seekBar.secondaryProgress = percentage
    }

    private fun startTracking() {
        if (isTracking) {
            return
        }
        isTracking = true
        // Posting rather than running directly makes the first tick happen on the next main-loop
        // pass.
        post(progressRunnable)
    }

    private fun stopTracking() {
        if (!isTracking) {
            return
        }
        isTracking = false
        // Drops a pending tick; the run method also checks isTracking before rescheduling itself.
        removeCallbacks(progressRunnable)
    }
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (!seekListener.isSeeking) {
                // A zero duration would divide by zero, so progress falls back to 0. Otherwise,
                // for example, 30000 ms of 120000 ms gives 25.
                val progress = if (movieLayout!!.getDuration() == 0) {
                    0
                } else {
                    movieLayout!!.getCurrentPosition() * 100 / movieLayout!!.getDuration()
                }
                seekBar.progress = progress
                miniPb.progress = progress
            }

            positionTv.text = makeTimeText(movieLayout!!.getCurrentPosition())

            // The auto-hide countdown only advances while tracking, so paused or stopped playback
            // keeps the bars on screen.
            if (showLoopCount > 0) {
                showLoopCount --
            } else if (isBarsShown) {
                hideBars()
            }
            if (isTracking) {
                postDelayed(this, 1000)
            }
        }
    }
    private fun showBars() {
        // Views become visible when the fade-in starts so it can be seen. The listener is then
        // removed from the set so it does not fire again.
        animateBars(1f, object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                topBar.visibility = View.VISIBLE
                bottomBar.visibility = View.VISIBLE
                playPauseRetryBtn.visibility = View.VISIBLE

                barAnimSet!!.removeAllListeners()
            }
        })
        isBarsShown = true
        showLoopCount = 5
    }

    private fun hideBars() {
        // Views are removed only after the fade-out ends. If a newer animation cancels this set,
        // the end callback still runs first, and the show listener then makes the views visible
        // again.
        animateBars(0f, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                topBar.visibility = View.GONE
                bottomBar.visibility = View.GONE
                playPauseRetryBtn.visibility = View.GONE

                barAnimSet!!.removeAllListeners()
            }
        })
        isBarsShown = false
        showLoopCount = 0
    }

    /**
     * Each animator starts from the view's current alpha, so an interrupted fade continues from
     * where it stopped instead of jumping.
     */
    private fun animateBars(to: Float, listener: Animator.AnimatorListener) : AnimatorSet {
        if (barAnimSet != null && barAnimSet!!.isRunning) {
            barAnimSet!!.cancel()
        }
        barAnimSet = AnimatorSet()

        val animTopBar = ObjectAnimator.ofFloat(topBar, "alpha", topBar.alpha, to)
        val animBottomBar = ObjectAnimator.ofFloat(bottomBar, "alpha", bottomBar.alpha, to)
        // the mini progress bar fades opposite to the bars
        val animMiniPb = ObjectAnimator.ofFloat(miniPb, "alpha", miniPb.alpha, 1 - to)
        val animPlayPauseBtn = ObjectAnimator.ofFloat(playPauseBtn, "alpha", playPauseBtn.alpha, to)

        // All four fades run together on one set, so a single cancel stops them all.
        barAnimSet!!.play(animTopBar).with(animBottomBar).with(animMiniPb).with(animPlayPauseBtn)

        barAnimSet!!.addListener(listener)

        barAnimSet!!.start()

        return barAnimSet!!
    }

    /**
     * Splits milliseconds into fields, dropping any leftover milliseconds. For example, 3725000
     * gives hour 1, minute 2 and second 5, which reads "01:02:05" with hours or "02:05" without
     * them.
     */
    private fun makeTimeText(timeInMills: Int): String {
        var peak = timeInMills
        val hour: Int
        if (peak >= HOUR) {
            hour = peak / HOUR
            peak %= HOUR
        } else {
            hour = 0
        }
        val minute = peak / MINUTE
        peak %= MINUTE
        val second = peak / SECOND
        val builder = StringBuilder()
        // Without the flag the hour count is left out of the text and not folded into the minutes.
        if (isTimeTxtHasHours) {
            builder.append(TIME_FORMAT.format(hour.toLong()))
            builder.append(':')
        }
        builder.append(TIME_FORMAT.format(minute.toLong()))
        builder.append(':')
        builder.append(TIME_FORMAT.format(second.toLong()))
        return builder.toString()
    }
}
