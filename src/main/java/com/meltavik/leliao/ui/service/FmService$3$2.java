package com.meltavik.leliao.ui.service;

import android.content.Intent;
import android.media.MediaPlayer;

import com.meltavik.leliaolib.FmPlaybackState;

class FmService$3$2 implements MediaPlayer.OnCompletionListener {
    final FmService$3 this$1;

    FmService$3$2(FmService$3 thread) {
        this.this$1 = thread;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Playback is finished unless the current program has a successor in the playlist.
        boolean completed = false;
        // programIndexes maps the program id, as a string, to its playlist position.
        if(FmPlaybackState.programIndexes != null && FmPlaybackState.programIndexes.containsKey(FmPlaybackState.currentProgram.getId() + "")) {
            int index = FmPlaybackState.programIndexes.get(FmPlaybackState.currentProgram.getId() + "").intValue();
            // E.g. index 2 in a five-entry list moves on to entry 3; index 4 finishes.
            if(FmPlaybackState.playlist.size() > index + 1) {
                long lastProgramId = FmPlaybackState.currentProgram.getId();
                long nextProgramId = FmPlaybackState.playlist.get(index + 1).getId();
                FmPlaybackState.currentProgram = FmPlaybackState.playlist.get(index + 1);
                FmPlaybackState.programState = 1;
                Intent intent = new Intent("FM_ACTION_CHANGE_PROGRAM");
                intent.putExtra("INTENT_FROM_PAGE", "FROM_FM_SERVICE");
                intent.putExtra("INTENT_FROM_PROGRAMID", lastProgramId);
                intent.putExtra("INTENT_TO_PROGRAMID", nextProgramId);
                this.this$1.this$0.sendBroadcast(intent);
                this.this$1.this$0.playAudio(FmPlaybackState.currentProgram.getAudio());
            } else {
                completed = true;
            }
        } else {
            completed = true;
        }

        // On finish, the state is cleared, listeners learn which program ended, and the service
        // stops itself.
        if(completed) {
            // The id is read before clearCurrentProgram nulls the program.
            long programId = FmPlaybackState.currentProgram.getId();
            this.this$1.this$0.clearCurrentProgram();
            Intent intent = new Intent("FM_ACTION_COMPLETE_PROGRAM");
            intent.putExtra("INTENT_FROM_PAGE", "FROM_FM_SERVICE");
            intent.putExtra("INTENT_PROGRAMID", programId);
            this.this$1.this$0.sendBroadcast(intent);
            this.this$1.this$0.stopSelf();
        }

    }
}
