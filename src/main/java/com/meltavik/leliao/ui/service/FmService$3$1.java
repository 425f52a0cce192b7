package com.meltavik.leliao.ui.service;

import android.media.MediaPlayer;

class FmService$3$1 implements MediaPlayer.OnErrorListener {
    final FmService$3 this$1;

    FmService$3$1(FmService$3 thread) {
        this.this$1 = thread;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // The shared player is reset; returning false makes MediaPlayer call the completion
        // listener too.
        this.this$1.this$0.mediaPlayer.reset();
        return false;
    }
}
