/*
 * Records short voice clips from the microphone into cache files and plays clips back, through one
 * app-wide instance. startRecord creates the recorder and posts mRun, which reports elapsed time
 * each second and stops recording once mMaxDuration is passed. stopRecord and cancelRecord end the
 * recording and notify the OnVoiceListener given to startRecord. isRecording and isPlaying just
 * test mRecorder and mPlayer for null, so each must be nulled after release.
 */
package com.zenranix.teacher.phone.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Message;

import com.zenranix.teacher.phone.WeakHandler;
import com.zenranix.teacher.phone.impl.HandlerImpl;

import java.io.File;
import java.io.IOException;

public class VoiceManager implements HandlerImpl {
    private static volatile VoiceManager sManager;

    private MediaRecorder mRecorder = null;
    private File file = null;
    private MediaPlayer mPlayer = null;
    private Context mContext;
    private WeakHandler<VoiceManager> mHandler = null;
    private long mStartAt;
    private OnVoiceListener mListener;
    /**
     * Runs on the handler every 1000 ms while recording. With the 60 s limit, the first tick past
     * 60000 ms stops the recording instead of reporting it.
     */
    private Runnable mRun = new Runnable() {
        @Override
        public void run () {
            long time = System.currentTimeMillis() - mStartAt;
            if (time > mMaxDuration) {
                stopRecord();
                return;
            }
            if (mListener != null) {
                mListener.onRecording(time);
            }
            if (isRecording()) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    private long mMaxDuration = -1;
    private AudioManager mAudioManager;
    /**
     * Set only after playback has started and cleared by stopPlay.
     */
    private String playingPath;

    /**
     * Releases the player when a clip ends, so isPlaying turns false without any caller stopping
     * it.
     */
    private MediaPlayer.OnCompletionListener playCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion (MediaPlayer mediaPlayer) {
            stopPlay();
        }
    };

    /**
     * Double-checked locking on the volatile field creates a single instance. Only the application
     * context is kept, so no Activity is held.
     */
    public static VoiceManager getInstance (Context context) {
        if (sManager == null) {
            synchronized (VoiceManager.class) {
                if (sManager == null) {
                    sManager = new VoiceManager(context.getApplicationContext());
                }
            }
        }
        return sManager;
    }

    private VoiceManager (Context context, long mMaxDuration) {
        mContext = context;
        mHandler = new WeakHandler<>(this);
        this.mMaxDuration = mMaxDuration;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private VoiceManager (Context context) {
        // The default maximum recording length is 60000 ms.
        this(context, 60 * 1000);
    }

    @Override
    public void handleMessage (Message msg) {
    }

    public void startRecord (OnVoiceListener listener) throws IOException {
        // A second start while recording is ignored, and the first listener and file are kept.
        if (isRecording()) return;
        mListener = listener;
        mRecorder = new MediaRecorder();
        mRecorder.setAudioEncodingBitRate(16);
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Each clip gets a timestamped name in a voice folder of the external cache directory, and
        // the folder is created on first use.
        file = new File(mContext.getExternalCacheDir(), "voice" + File.separator + "voice_" + System.currentTimeMillis() + ".amr");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        mRecorder.setOutputFile(file.getAbsolutePath());
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            // A failed prepare or start leaves the recorder released and null, so isRecording
            // stays false when the exception propagates.
            mRecorder.release();
            mRecorder = null;
            throw e;
        }
        // Timing begins only after the recorder has started, so setup time is not counted.
        mStartAt = System.currentTimeMillis();

        if (mListener != null) {
            mListener.onStartRecord();
        }
        // Posted immediately, so the first onRecording arrives at about 0 ms.
        mHandler.post(mRun);
    }

    public long currentDuration () {
        return isRecording() ? System.currentTimeMillis() - mStartAt : 0;
    }

    public static String format (long millis) {
        // For example, 75000 ms is 75 s, formatted as 01:15. Minutes are not capped, so 3600000 ms
        // gives 60:00.
        long seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public boolean isRecording () {
        return mRecorder != null;
    }

    public void stopRecord () {
        if (!isRecording()) return;
        try {
            // stop may throw, but the finally block still releases the recorder, stops the ticks
            // and notifies the listener.
            mRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mRecorder.release();
            mHandler.removeCallbacks(mRun);
            if (mListener != null) {
                long time = System.currentTimeMillis() - mStartAt;
                // Under one second counts as a cancel. Otherwise the duration is whole seconds:
                // 2500 ms reports 2.
                if (time < 1000) {
                    mListener.onCancel();
                } else {
                    mListener.onStopRecord(file, (int) (time / 1000));
                }
            }
            mRecorder = null;
            file = null;
        }
    }

    public void cancelRecord () {
        if (!isRecording()) return;
        try {
            mRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mRecorder.release();
            mHandler.removeCallbacks(mRun);
            if (mListener != null) {
                mListener.onCancel();
            }
            mRecorder = null;
            // Unlike stopRecord, a cancel deletes the recorded file.
            file.delete();
            file = null;
        }
    }

    public void startPlay (String path, boolean isOutSpeaker) throws IOException {
        if (isPlaying()) {
            stopPlay();
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
            // Plays on the voice call stream. isOutSpeaker turns the speakerphone on or off,
            // choosing loudspeaker or earpiece.
            mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mAudioManager.setSpeakerphoneOn(isOutSpeaker);
            mPlayer.setOnCompletionListener(playCompletionListener);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException | RuntimeException e) {
            // A failed setup leaves the player released and null, so isPlaying stays false when
            // the exception propagates.
            mPlayer.release();
            mPlayer = null;
            throw e;
        }
        playingPath = path;
    }

    public boolean isPlaying () {
        return mPlayer != null;
    }

    public void stopPlay () {
        if (!isPlaying()) return;
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
        playingPath = null;
    }

    public boolean isPlaying (String path) {
        // True only for the path of the clip now playing, and false when nothing plays.
        return path.equals(playingPath);
    }

    public MediaRecorder getRecorder () {
        return mRecorder;
    }

    public interface OnVoiceListener {
        void onStartRecord ();

        void onRecording (long times);

        void onCancel ();

        void onStopRecord (File file, int duration);
    }
}
