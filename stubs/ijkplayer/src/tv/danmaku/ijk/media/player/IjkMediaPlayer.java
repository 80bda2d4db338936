// Plain stand-in for the native video renderer: draws nothing, keeps position and duration on the
// clock and reports prepared and completion to its listeners (no stream here stalls, so no buffering info).
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (onCompletion != null) {
                onCompletion.onCompletion(IjkMediaPlayer.this);
            }
        }
    };
    private Surface surface;
    private long duration, position, startedAt;
    private boolean prepared, playing;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnInfoListener onInfo;

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** The stream length in ms, which the renderer would read from the stream it is handed. */
    public void setDuration(long durationMs) {
        duration = Math.max(0, durationMs);
    }

    public void prepareAsync() {
        // Prepared is reported at once inside this call, whereas the library prepares the data
        // source in the background and reports it later.
        prepared = true;
        position = 0;
        if (onPrepared != null) {
            onPrepared.onPrepared(this);
        }
    }

    private void play() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, duration - position);
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        play();
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void release() {
        stop();
        surface = null;
        onPrepared = null;
        onCompletion = null;
        onInfo = null;
    }

    @Override
    public void seekTo(long ms) {
        if (!prepared) {
            return;
        }
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(ms, duration));
        if (wasPlaying) {
            play();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }
}
