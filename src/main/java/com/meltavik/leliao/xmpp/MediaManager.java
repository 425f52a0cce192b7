/*
 * Holds at most one MediaPlayer, shared by every static call: each play releases the previous
 * player first, and onResume only restarts a player that onPause itself paused.
 */
package com.meltavik.leliao.xmpp;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The one MediaPlayer of the app: voice messages and the call tones.
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;

    public static void playAudio(String filePath, MediaPlayer.OnCompletionListener listener) {
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(listener);
        try {
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playAudio(Context context, int rawRes, MediaPlayer.OnCompletionListener listener) {
        release();
        // create() returns null when the resource cannot be played; then nothing plays and
        // mMediaPlayer stays null.
        mMediaPlayer = MediaPlayer.create(context, rawRes);
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(listener);
            mMediaPlayer.start();
        }
    }

    public static void onPause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void onResume() {
        // isPause keeps a finished or never-paused player from being restarted here.
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Cleared even when there is no player, so a later onResume cannot act on a stale pause.
        isPause = false;
    }
}
