package com.meltavik.leliao.ui.service;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.meltavik.leliaolib.FmPlaybackState;

/**
 * Prepares and starts currentProgram's audio off the main thread, since prepare() blocks on
 * network I/O.
 */
class FmService$3 extends Thread {
    final FmService this$0;

    FmService$3(FmService service) {
        this.this$0 = service;
    }

    @Override
    public void run() {
        try {
            if(this.this$0.mediaPlayer == null) {
                this.this$0.mediaPlayer = new MediaPlayer();
                // The error listener is attached only when the player is created.
                this.this$0.mediaPlayer.setOnErrorListener(new FmService$3$1(this));
            } else {
                this.this$0.mediaPlayer.reset();
            }

            this.this$0.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.this$0.mediaPlayer.setOnCompletionListener(new FmService$3$2(this));
            this.this$0.mediaPlayer.setOnBufferingUpdateListener(new FmService$3$3(this));
            this.this$0.mediaPlayer.setDataSource(FmPlaybackState.currentProgram.getAudio());
            // The progress ticker is posted before the blocking prepare; any failure is only
            // logged.
            this.this$0.handler.removeMessages(1);
            this.this$0.handler.sendEmptyMessageDelayed(1, 1000L);
            this.this$0.mediaPlayer.prepare();
            this.this$0.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
