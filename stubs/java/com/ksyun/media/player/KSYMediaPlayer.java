// Stand-in for the KSY media player (see README): a renderer that shows nothing and decodes nothing. After
// prepareAsync (and reload) it reports, on the main thread, buffering start, buffering 100 %, prepared and buffering end
// through the listeners set; a live source has no end, so it never reports completion.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

public class KSYMediaPlayer implements IMediaPlayer {
    public enum KSYDecodeMode {
        KSY_DECODE_MODE_SOFTWARE, KSY_DECODE_MODE_AUTO
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    /**
     * Stored but never called in this stub, unlike a real player, which reports the video size
     * through this listener once it is known; onError below is never called either, where a real
     * player reports a failed or broken stream through it.
     */
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnCompletionListener onCompletion; // kept, never called: a live source has no end
    private OnErrorListener onError;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnInfoListener onInfo;
    private OnSeekCompleteListener onSeekComplete;
    private String source;
    private boolean prepared, playing, released;

    private KSYMediaPlayer() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer();
        }
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no source");
        source = path;
    }

    public void prepareAsync() {
        if (source == null) throw new IllegalStateException("no data source");
        main.post(new Runnable() {
            @Override
            public void run() {
                if (released) return;
                if (onInfo != null) onInfo.onInfo(KSYMediaPlayer.this, MEDIA_INFO_BUFFERING_START, 0);
                if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(KSYMediaPlayer.this, 100);
                prepared = true;
                if (onPrepared != null) onPrepared.onPrepared(KSYMediaPlayer.this);
                if (onInfo != null) onInfo.onInfo(KSYMediaPlayer.this, MEDIA_INFO_BUFFERING_END, 0);
            }
        });
    }

    public void reload(String path, boolean flush) {
        source = path;
        prepared = false;
        prepareAsync();
    }

    public void start() {
        playing = prepared;
    }

    public void pause() {
        playing = false;
    }

    public void reset() {
        prepared = false;
        playing = false;
        source = null;
    }

    public void release() {
        reset();
        released = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setDecodeMode(KSYDecodeMode mode) {
    }

    public void setScreenOnWhilePlaying(boolean on) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setTimeout(int prepareSeconds, int readSeconds) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }
}
