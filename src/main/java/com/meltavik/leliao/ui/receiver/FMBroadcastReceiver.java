/*
 * Turns media-program broadcasts into typed callbacks. onReceive matches the action, reads the
 * extras that action carries and calls one hook method. Every hook here is empty, so a subclass
 * overrides only the ones it needs. Most hooks get the sending page string and a program id. A
 * missing long or int extra arrives as 0 and a missing page as null, and unmatched actions are
 * ignored.
 */
package com.meltavik.leliao.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * FM广播接收者
 */
public class FMBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "FM_ACTION_COMPLETE_PROGRAM"://节目播放完成
                onProgramComplete(intent.getStringExtra("INTENT_FROM_PAGE"), intent.getLongExtra("INTENT_PROGRAMID", 0L));
                break;
            case "FM_ACTION_UPDATE_PRAISE_PROGRAM"://更新点赞数
                onPraiseCountUpdated(intent.getStringExtra("INTENT_FROM_PAGE"),intent.getLongExtra("INTENT_PROGRAMID", 0L),intent.getIntExtra("INTENT_COUNT",0));
                break;
            case "FM_ACTION_UPDATE_READ_PROGRAM"://更新访问量
                onReadCountUpdated(intent.getStringExtra("INTENT_FROM_PAGE"),intent.getLongExtra("INTENT_PROGRAMID", 0L),intent.getIntExtra("INTENT_COUNT",0));
                break;
            case "FM_ACTION_UPDATE_PLAYING_PROGRESS"://更新播放进度
                // Position and duration are passed on as read from the intent, with no unit
                // conversion, so they keep whatever units the sender used.
                onPlayingProgress(intent.getStringExtra("INTENT_FROM_PAGE"),intent.getLongExtra("INTENT_PROGRAMID", 0L),intent.getIntExtra("INTENT_CURRENT_POSITION",0),intent.getIntExtra("INTENT_DURATION",0));
                break;
            case "FM_ACTION_UPDATE_BUFFER_PROGRESS"://更新缓冲进度
                onBufferProgress(intent.getStringExtra("INTENT_FROM_PAGE"),intent.getLongExtra("INTENT_PROGRAMID", 0L),intent.getIntExtra("INTENT_BUFFER_PERCENT",0));
                break;
            case "FM_ACTION_UPDATE_SUBSCRIBE_LIST"://更新订阅
                onSubscribeListUpdated(intent.getStringExtra("INTENT_FROM_PAGE"));
                break;
            case "FM_ACTION_CHANGE_PROGRAM":
                // A program switch carries two ids, read from separate from and to keys, and both
                // are passed to onProgramChanged.
                onProgramChanged(intent.getStringExtra("INTENT_FROM_PAGE"),intent.getLongExtra("INTENT_FROM_PROGRAMID",0L),intent.getLongExtra("INTENT_TO_PROGRAMID",0L));
                break;
            case "FM_ACTION_PAUSE_BY_OTHER_AUDIO":
                // This action carries no extras, so its hook takes no arguments.
                pauseByOtherAudio();
                break;
            case "FM_PROGRAM_STATPLAY":
                onProgramStart(intent.getStringExtra("INTENT_FROM_PAGE"),intent.getLongExtra("INTENT_PROGRAMID", 0L));
                break;
            case "FM_PROGRAM_PAUSE":
                onProgramPause(intent.getStringExtra("INTENT_FROM_PAGE"),intent.getLongExtra("INTENT_PROGRAMID", 0L));
                break;
        }
    }
    /**
     * Empty by default. A subclass overrides this to react when the current program is replaced by
     * another.
     */
    public void onProgramChanged(String fromPage,long fromProgramId,long toProgramId){

    }
    public void onProgramComplete(String fromPage, long programId) {

    }
    public void onProgramStart(String fromPage, long programId) {

    }
    public void onProgramPause(String fromPage, long programId) {

    }

    public void onPraiseCountUpdated(String fromPage, long programId, int count) {

    }
    public void onReadCountUpdated(String fromPage, long programId, int count) {

    }
    public void onPlayingProgress(String fromPage, long programId, int position,int duration) {

    }
    /**
     * The percent value comes straight from the buffer extra, with no range check.
     */
    public void onBufferProgress(String fromPage, long programId, int percent) {

    }

    /**
     * Only the page string is passed, so a subclass must reload the subscription list itself.
     */
    public void onSubscribeListUpdated(String fromPage) {

    }

    public void pauseByOtherAudio() {

    }
}
