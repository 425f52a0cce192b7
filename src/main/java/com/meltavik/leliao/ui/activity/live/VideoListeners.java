/*
 * Groups six one-method listener interfaces, one per player event: buffering progress, completion,
 * error, info, prepared and seek complete. Completion, error and prepared hand over the
 * KSYMediaPlayer class; the other three get the IMediaPlayer interface.
 */
package com.meltavik.leliao.ui.activity.live;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

/** The player events JSVideoView passes on to the screen that plays. */
public interface VideoListeners {
    interface BufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface CompletionListener {
        void onCompletion(KSYMediaPlayer mp);
    }

    interface ErrorListener {
        boolean onError(KSYMediaPlayer mp, int what, int extra);
    }

    interface InfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface PreparedListener {
        void onPrepared(KSYMediaPlayer mp);
    }

    interface SeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }
}
