package com.meltavik.leliao.ui.service;

import android.os.Handler;
import android.os.Message;

/**
 * Ticks once a second while the service lives; every tick re-posts itself.
 */
class FmService$2 extends Handler {
    final FmService this$0;

    FmService$2(FmService service) {
        this.this$0 = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if(this.this$0.mediaPlayer != null && this.this$0.mediaPlayer.isPlaying()) {
            this.this$0.updateProgress();
        }

        // The first tick that finds the player playing ends loading, which re-enables playAudio
        // and seeking.
        if(this.this$0.mediaPlayer != null && this.this$0.mediaPlayer.isPlaying() && this.this$0.loading) {
            this.this$0.loading = false;
        }

        this.this$0.handler.sendEmptyMessageDelayed(1, 1000L);
    }
}
