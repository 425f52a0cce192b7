package com.meltavik.leliao.ui.service;

import android.content.Intent;
import android.media.MediaPlayer;

import com.meltavik.leliaolib.FmPlaybackState;

class FmService$3$3 implements MediaPlayer.OnBufferingUpdateListener {
    final FmService$3 this$1;

    FmService$3$3(FmService$3 thread) {
        this.this$1 = thread;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        // percent is how much of the stream has buffered, 0 to 100; it is kept for
        // getBufferPercent and broadcast with the current program id.
        this.this$1.this$0.bufferPercent = percent;
        Intent intent = new Intent("FM_ACTION_UPDATE_BUFFER_PROGRESS");
        intent.putExtra("INTENT_FROM_PAGE", "FROM_FM_SERVICE");
        intent.putExtra("INTENT_PROGRAMID", FmPlaybackState.currentProgram.getId());
        intent.putExtra("INTENT_BUFFER_PERCENT", percent);
        FmService.getInstance().sendBroadcast(intent);
    }
}
