/*
 * Overlays playback controls on a MediaPlayer: a top bar with back button and title, a full-size
 * center area with buffering spinner, cover and seek-position label, and a bottom bar with
 * play/pause, seek bar, position, duration and fullscreen icon. attachMediaPlayer registers this
 * view as the player's listener for seven events; each handler updates the UI, then forwards the
 * event to the Callback, and detachMediaPlayer clears those listeners. While playing, a runnable
 * refreshes the seek bar and position text once a second. Dragging the seek bar pauses playback,
 * and releasing it seeks and restarts. Touching the center shows the bars, and lifting hides them
 * after four seconds.
 */
package com.wellero.base.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.wellero.base.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
/**
 * @see android.widget.MediaController
 * @see android.widget.VideoView
 */
public class MediaController extends FrameLayout implements android.widget.MediaController.MediaPlayerControl,
                                                            MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
                                                            MediaPlayer.OnBufferingUpdateListener,
                                                            MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
                                                            MediaPlayer.OnVideoSizeChangedListener,
                                                            MediaPlayer.OnSeekCompleteListener {
    public static final int STATE_ERROR = -1; // MediaPlayer"处于Error状态".
    public static final int STATE_IDLE = 0; // MediaPlayer"处于Idle状态".
    public static final int STATE_INITIALIZED = 1; // MediaPlayer"处于Initialized状态".
    public static final int STATE_PREPARED = 2; // MediaPlayer"处于Prepared状态".
    public static final int STATE_STATED = 3; // MediaPlayer"处于Stated状态".
    public static final int STATE_PAUSED = 4; // MediaPlayer"处于Paused状态".
    public static final int STATE_STOPPED = 5; // MediaPlayer"处于Stopped状态".
    public static final int STATE_COMPLETED = 6; // MediaPlayer"处于Completed状态".

    /**
     * 用于提供给调用方法获取MediaPlayer回调消息
     */
    public interface Callback extends MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
                                      MediaPlayer.OnBufferingUpdateListener,
                                      MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
                                      MediaPlayer.OnVideoSizeChangedListener,
                                      MediaPlayer.OnSeekCompleteListener {
    }


    private View mCenterView;
    private View mTopBar;
    private View mBottomBar;

    private AppCompatImageView mBackBtn;
    private AppCompatTextView mTitleTv;
    private AppCompatTextView mLogTv;
    private ProgressBar mBufferingBar;
    private AppCompatImageView mCoverIv;
    private AppCompatTextView mSeekingPositionTv;
    private AppCompatImageView mFullscreenIv;
    private AppCompatImageView mPlayPauseBtn;
    private AppCompatSeekBar mSeekBar;
    private AppCompatTextView mPositionTv;
    private AppCompatTextView mDurationTv;

    // properties.
    private MediaPlayer mPlayer;
    /**
     * Receives each player event after this view has handled it. It is set and cleared together
     * with mPlayer, and the listener methods dereference it without a null check.
     */
    private Callback mCallback;
    // playing properties.
    private int mBufferedPercentage = 0;

    // animate mBarSet.
    private AnimatorSet mBarSet;
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss", Locale.US);

    /**
     * Whole seconds are split into minutes and seconds, and minutes do not wrap at an hour. For
     * example, 125000 ms gives 125 s and "02:05", and 3725000 ms gives "62:05".
     */
    private static String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    public MediaController(@NonNull Context context) {
        this(context, null);
    }

    public MediaController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MediaController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // With a null root, attachToRoot has no effect, so each inflated layout is returned
        // unattached and added below with explicit LayoutParams.
        mTopBar = LayoutInflater.from(context).inflate(R.layout.layout_media_controller_top, null, true);
        mCenterView = LayoutInflater.from(context).inflate(R.layout.layout_media_controller_center, null, true);
        mBottomBar = LayoutInflater.from(context).inflate(R.layout.layout_media_controller_bottom, null, true);

        // The center view's touch listener drives showing and auto-hiding the top and bottom bars.
        mCenterView.setOnTouchListener(mCenterTouchListener);

        mBackBtn = mTopBar.findViewById(R.id.top_back);
        mTitleTv = mTopBar.findViewById(R.id.top_title);
        mLogTv = mCenterView.findViewById(R.id.center_log);
        mBufferingBar = mCenterView.findViewById(R.id.center_pb);
        mCoverIv = mCenterView.findViewById(R.id.center_cover);
        mSeekingPositionTv = mCenterView.findViewById(R.id.center_seeking_position);
        mPlayPauseBtn = mBottomBar.findViewById(R.id.bottom_play_pause);
        mSeekBar = mBottomBar.findViewById(R.id.bottom_seek_bar);
        mPositionTv = mBottomBar.findViewById(R.id.bottom_position);
        mDurationTv = mBottomBar.findViewById(R.id.bottom_duration);
        mFullscreenIv = mBottomBar.findViewById(R.id.bottom_fullscreen);

        mPlayPauseBtn.setOnClickListener(mClickListener);
        mSeekBar.setOnSeekBarChangeListener(mSeekBarListener);

        // The center view is added first so that the top and bottom bars, added later, draw above
        // it.
        addView(mCenterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both bars share this pixel height; the show and hide animations move each bar by the top
        // bar's height.
        int topBottomHeight = context.getResources().getDimensionPixelSize(R.dimen.media_controller_bar_height);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, topBottomHeight);
        lp.gravity = Gravity.TOP;
        addView(mTopBar, lp);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, topBottomHeight);
        lp.gravity = Gravity.BOTTOM;
        addView(mBottomBar, lp);
    }

    /**
     * 视频标题
     */
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    /**
     * 显示在TopBar左端的BackButton点击事件监听
     */
    public void setOnBackClickListener(OnClickListener listener) {
        mBackBtn.setOnClickListener(listener);
    }

    /**
     * 绑定MediaPlayer
     */
    public void attachMediaPlayer(@NonNull MediaPlayer player, @NonNull Callback callback) {
        // Registering this view for all seven MediaPlayer events is what keeps the controls in
        // sync; every handler below ends by forwarding to callback.
        mPlayer = player;
        mCallback = callback;
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        mPlayer.setOnSeekCompleteListener(this);
    }

    /**
     * Call this method in your activity/fragment onDestroy/onDestroyView
     * or onPause/onStop and pair with attachMediaPlayer method.
     * <p> Make sure do not release|reset|stop|pause etc. the MediaPlayer
     * in here. MediaController not hold the life cycle of MediaPlayer.
     */
    public void detachMediaPlayer() {
        // Requires an attached player, since mPlayer is dereferenced. Listeners are cleared before
        // the fields are nulled, so no later event can reach a null mCallback.
        mPlayer.setOnPreparedListener(null);
        mPlayer.setOnInfoListener(null);
        mPlayer.setOnBufferingUpdateListener(null);
        mPlayer.setOnErrorListener(null);
        mPlayer.setOnCompletionListener(null);
        mPlayer.setOnVideoSizeChangedListener(null);
        mPlayer.setOnSeekCompleteListener(null);
        // The position loop is stopped while mPlayer is still set; afterwards isPlaying returns
        // false, so any pending run also ends.
        stopTrackingPosition();
        mPlayer = null;
        mCallback = null;
    }

    public void startTrackingPosition() {
        // Posting runs the first update on the next pass of the UI thread's queue, and
        // mPositionRun then reschedules itself.
        mSeekBar.post(mPositionRun);
    }

    public void stopTrackingPosition() {
        mSeekBar.removeCallbacks(mPositionRun);
    }

    public void setPosition(int positionInMilli) {
        mPositionTv.setText(formatTime(positionInMilli));
    }

    public void setDuration(int durationInMilli) {
        mDurationTv.setText(formatTime(durationInMilli));
    }

    /**
     * 设置封面
     */
    public void setCover(Bitmap cover) {
        mCoverIv.setImageBitmap(cover);
    }


    /**
     * 设置是否显示全屏按钮
     * @param visible 是否显示
     */
    public void setFullscreenVisible(boolean visible) {
        mFullscreenIv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBuffering(boolean isBuffering) {
        mBufferingBar.setVisibility(isBuffering ? VISIBLE : GONE);
    }

    private void appendLog(CharSequence log) {
    }

    //---- animate top/bottom bar.
    private Runnable mPositionRun = new Runnable() {
        public void run() {
            // Skips updates while the user drags the seek bar, so the thumb is not pulled back
            // under the finger.
            if (isPlaying() && !mSeekBarListener.isTracking()) {
                int position = mPlayer.getCurrentPosition();
                // The seek bar progress is expressed in thousandths of the duration. For example,
                // 30000 ms into a 120000 ms video gives 250.
                int progress = (int) (position * 1000.f / mPlayer.getDuration());
                mSeekBar.setProgress(progress);
                setPosition(position);
                // It is rescheduled only while the condition above holds, so pausing, completing
                // or dragging ends the loop until startTrackingPosition is called again.
                MediaController.this.postDelayed(this, 1000);// milliseconds.
            }
        }
    };
    /**
     * Posted with a delay by animHideBarsDelay and removed whenever the bars must stay visible.
     */
    private Runnable mBarRun = new Runnable() {
        public void run() {
            animHideBars();
        }
    };

    private void animShowBars() {
        // Returns early while an animation is in progress, and also when either bar already rests
        // at translation 0. Bars are shown only when both are fully off-screen.
        if (mBarSet != null && mBarSet.isRunning()) // return if set is running.
            return;
        if (mTopBar.getTranslationY() == 0) // return if top bar show completed.
            return;
        if (mBottomBar.getTranslationY() == 0) // return if bottom bar show completed.
            return;
        // The top bar slides down from one bar height above, and the bottom bar slides up from one
        // top-bar height below, both ending at rest.
        ObjectAnimator showTop = ObjectAnimator.ofFloat(mTopBar, "translationY", -mTopBar.getHeight(), 0);
        ObjectAnimator showBottom = ObjectAnimator.ofFloat(mBottomBar, "translationY", mTopBar.getHeight(), 0);
        mBarSet = new AnimatorSet();
        mBarSet.play(showTop).with(showBottom);
        mBarSet.start();
    }

    private void animHideBars() {
        // This mirrors animShowBars: it does nothing while animating or once either bar already
        // sits at its hidden offset.
        if (mBarSet != null && mBarSet.isRunning()) // return if set is running.
            return;
        if (mTopBar.getTranslationY() == -mTopBar.getHeight()) // return if top bar hide completed.
            return;
        if (mBottomBar.getTranslationY() == mTopBar.getHeight()) // return if bottom bar hide completed.
            return;
        ObjectAnimator hideTop = ObjectAnimator.ofFloat(mTopBar, "translationY", 0, -mTopBar.getHeight());
        ObjectAnimator hideBottom = ObjectAnimator.ofFloat(mBottomBar, "translationY", 0, mTopBar.getHeight());
        mBarSet = new AnimatorSet();
        mBarSet.play(hideTop).with(hideBottom);
        mBarSet.start();
    }

    private void animHideBarsDelay() {
        // Removing before posting keeps at most one pending hide and restarts the four-second
        // countdown on every call.
        mCenterView.removeCallbacks(mBarRun);
        mCenterView.postDelayed(mBarRun, 4000);// milliseconds.
    }

    //---- touch listeners.
    private OnTouchListener mCenterTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN cancels any pending hide and shows the bars. UP and CANCEL schedule the hide,
            // and MOVE and other actions change nothing.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    animHideBarsDelay();
                    break;
                case MotionEvent.ACTION_DOWN:
                    v.removeCallbacks(mBarRun);
                    animShowBars();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    animHideBarsDelay();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
            }
            // Consuming every event lets this view receive the rest of the gesture, including the
            // UP that starts the hide timer.
            return true;
        }
    };

    public boolean isMediaPlayerAttached() {
        return mPlayer != null;
    }

    //---- MediaController.MediaPlayerControl functions.

    @Override
    public void start() {
        // Removing any queued update first keeps repeated start calls from running two position
        // loops at once.
        stopTrackingPosition();
        mPlayer.start();
        // Playback start schedules the bars to hide, so they do not cover the video.
        animHideBarsDelay();
        mPlayPauseBtn.setImageResource(R.drawable.ic_pause_circle_outline);
        startTrackingPosition();
    }

    @Override
    public void pause() {
        // Pausing keeps the bars on screen and stops the position loop, and the icon switches to
        // "play".
        mPlayer.pause();
        animShowBars();
        mPlayPauseBtn.setImageResource(R.drawable.ic_play_circle_outline);
        stopTrackingPosition();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int msec) {
        mPlayer.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        // It is null-safe, unlike the other control methods, because the position runnable and
        // click handler may run after detach.
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mBufferedPercentage;
    }

    @Override
    public boolean canPause() {
        // isPlaying already returns false when no player is attached, so this is true only while
        // playing.
        return isMediaPlayerAttached() && isPlaying();
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    //---- click listener.
    private View.OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click listener is set only on the play/pause button. This check makes it toggle:
            // it pauses while playing and starts otherwise.
            if (v.getId() == R.id.bottom_play_pause) {
                if (isPlaying()) {
                    if (canPause())
                        pause();
                } else {
                    start();
                }
            }
        }
    };

    //---- SeekBarListener.
    private SimpleSeekBarListener mSeekBarListener = new SimpleSeekBarListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            super.onProgressChanged(seekBar, progress, fromUser);
            // Only user drags update the preview label. Programmatic setProgress calls from the
            // position loop are ignored here.
            if (fromUser && isMediaPlayerAttached()) {
                // For example, progress 250 of max 1000 on a 120000 ms video previews 30000 ms as
                // "00:30".
                float percentage = seekBar.getProgress() * 1.f / seekBar.getMax();
                int position = (int) (percentage * getDuration());
                mSeekingPositionTv.setText(formatTime(position));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pausing also stops the position loop, and removing mBarRun keeps the bars visible
            // for the whole drag.
            if (isMediaPlayerAttached())
                pause();
            mCenterView.removeCallbacks(mBarRun);
            mSeekingPositionTv.setVisibility(VISIBLE);
            mBufferingBar.setVisibility(GONE);
            super.onStartTrackingTouch(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // For example, progress 500 of max 1000 on a 200000 ms video seeks to 100000 ms, then
            // playback restarts.
            float percentage = seekBar.getProgress() * 1.f / seekBar.getMax();
            if (isMediaPlayerAttached()) {
                mPlayer.seekTo((int) (percentage * getDuration()));
                start();
            }
            mSeekingPositionTv.setVisibility(GONE);
            // The label is hidden and the bars hide four seconds after release, matching a
            // center-view tap.
            animHideBarsDelay();
            super.onStopTrackingTouch(seekBar);
        }
    };

    //---- mediaPlayer listener.
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferedPercentage = percent;
        // Multiplying the 0 to 100 percent by ten puts the buffered mark on the same thousandths
        // scale as the playback progress.
        mSeekBar.setSecondaryProgress(percent * 10);
        mCallback.onBufferingUpdate(mp, percent);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The spinner follows the player's buffering start and end info events; other codes leave
        // it unchanged.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setBuffering(true);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setBuffering(false);
        }
        appendLog("onInfo what=" + what);
        // The callback's return value decides whether the info event counts as handled.
        return mCallback.onInfo(mp, what, extra);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Once prepared, the labels show a zero position and the player's duration.
        setPosition(0);
        setDuration(mp.getDuration());
        appendLog("onPrepared");
        mCallback.onPrepared(mp);
    }

    @Override
    public boolean onError(MediaPlayer mp, int i, int i1) {
        appendLog("onError i=" + i + " i1=" + i1);
        // The position loop is stopped so no update runs against a player in an error state. The
        // callback decides whether the error was handled.
        stopTrackingPosition();
        return mCallback.onError(mp, i, i1);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        appendLog("onCompletion ");
        // Tracking stops at the end of playback, so the seek bar keeps its last drawn progress.
        stopTrackingPosition();
        mCallback.onCompletion(mp);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        appendLog("onSeekComplete");
        mCallback.onSeekComplete(mp);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int i, int i1) {
        appendLog("onVideoSizeChanged i=" + i + " i1=" + i1);
        mCallback.onVideoSizeChanged(mp, i, i1);
    }
}
