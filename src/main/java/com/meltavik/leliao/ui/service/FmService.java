/*
 * Plays FM audio in a started Android service driven by integer event codes sent in intents, with
 * playback state shared through static FmPlaybackState fields: current program, program state (1
 * shown as playing, 2 as paused, 0 after clearing), playlist and an id-to-index map.
 * onStartCommand maps each event to start, pause, resume, switch or seek, while ProgramLoader and
 * UrlLoader prepare the MediaPlayer on background threads. A self-rescheduling one-second
 * ProgressHandler loop broadcasts the position and ends the loading phase once audio plays. The
 * completion listener advances through the playlist or stops the service, and progress, buffering,
 * program changes and completion go out as broadcasts tagged FROM_FM_SERVICE.
 */
package com.meltavik.leliao.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.meltavik.leliao.customview.floatview.FloatViewListener;
import com.meltavik.leliao.customview.floatview.FmFloatView;
import com.meltavik.leliao.ui.activity.FMProgramInfoActivity;
import com.meltavik.leliaolib.FmPlaybackState;

import java.io.IOException;

public class FmService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so static callers such as sendEvent and the click
     * listener can tell whether the service is running.
     */
    static FmService instance;        //单例类

    /**
     * Created by ProgramLoader and set to null by releasePlayer; playAudio ignores calls while it
     * is null, so a program must first be started through startPlayback.
     */
    public MediaPlayer mediaPlayer;
    /**
     * True only after pausePlayback really paused a playing player; resumePlayback restarts the
     * player only when this is set, so resuming without an earlier pause just updates the float
     * view.
     */
    private boolean paused = false;
    public FmFloatView floatView;

    /**
     * Position and duration are kept in whole seconds by updateProgress; UrlLoader zeroes these
     * three values before preparing a new URL.
     */
    int position = 0;
    int duration = 0;
    int bufferPercent = 0;

    /**
     * Set by playAudio under the service lock and cleared by ProgressHandler once the player
     * reports playing, or by UrlLoader when preparing throws an IOException; while set, playAudio
     * and seeking are refused.
     */
    boolean loading = false;        //标识正在加载，防止重复点击

    public static FmService getInstance()
    {
        return instance;
    }

    // events 2, -1 and 12 are only delivered when the service is already running
    public static void sendEvent(Context context, int event) {
        // Because && binds tighter than ||, any event other than 2, -1 and 12 is always sent and
        // so creates the service if it isn't running.
        if(instance != null || event != 2 && event != -1 && event != 12) {
            Intent intent = new Intent(context, FmService.class);
            intent.putExtra("event", event);
            context.startService(intent);
        }
    }

    public static void startService(Context context, Intent intent) {
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is controlled only through started intents.
        return null;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Pending progress messages are removed first so the repeating loop ends with the service.
        handler.removeCallbacksAndMessages(null);
        // Player, float view and the shared program and playlist state are all reset, so a later
        // start begins from state 0 with no playlist.
        releasePlayer();
        hideFloatView();
        clearCurrentProgram();
        // With no instance, sendEvent drops events 2, -1 and 12 again.
        instance = null;
        clearPlaylist();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing event extra defaults to -1, which stops the service.
            switch (intent.getIntExtra("event", -1)) {
                case -1:        //停止服务
                    stopSelf();
                    break;
                case 1:         //显示浮窗
                    showFloatView();
                    break;
                case 2:         //隐藏浮窗
                    hideFloatView();
                    break;
                // Events 3 and 4 both drop any playlist and load the current program through
                // ProgramLoader, differing only in whether the float view is shown or hidden.
                case 3:
                    clearPlaylist();
                    startPlayback();        //要播放的内容在fmprogram中
                    showFloatView();
                    break;
                case 4:
                    clearPlaylist();
                    startPlayback();
                    hideFloatView();
                    break;
                case 5:         //暂停
                    pausePlayback();
                    break;
                case 6:         //继续
                    resumePlayback();
                    break;
                case 7:
                    resumePlayback();
                    break;
                // Events 8 and 9 reuse the existing player through playAudio, which does nothing
                // if no player was created yet or a load is still running.
                case 8:
                    clearPlaylist();
                    playAudio(FmPlaybackState.currentProgram.getAudio());
                    break;
                case 9:       //播放内容已由播放地址给出，不需要去取
                    clearPlaylist();
                    playAudio(FmPlaybackState.currentProgram.getAudio());
                    break;
                case 10:        //播放列表
                    // An absent or empty playlist makes event 10 do nothing.
                    if(FmPlaybackState.playlist == null || FmPlaybackState.playlist.isEmpty()) {
                        break;
                    }
                    // With no current program, the first playlist entry is announced with
                    // FM_PROGRAM_STATPLAY and loaded fresh through ProgramLoader.
                    if(FmPlaybackState.currentProgram == null) {
                        FmPlaybackState.currentProgram = FmPlaybackState.playlist.get(0);
                        FmPlaybackState.programState = 1;
                        Intent _intent = new Intent("FM_PROGRAM_STATPLAY");
                        _intent.putExtra("INTENT_FROM_PAGE", "FROM_FM_SERVICE");
                        _intent.putExtra("INTENT_PROGRAMID", FmPlaybackState.currentProgram.getId());
                        sendBroadcast(_intent);

                        startPlayback();
                        showFloatView();
                    } else {
                        long lastProgramId = FmPlaybackState.currentProgram.getId();
                        long nextProgramId = FmPlaybackState.playlist.get(0).getId();
                        // Example: current id 5 with playlist head id 5 in state 2 resumes without
                        // reloading; head id 7 switches from 5 to 7 and broadcasts
                        // FM_ACTION_CHANGE_PROGRAM; head id 5 in state 1 does nothing.
                        if(lastProgramId == nextProgramId && FmPlaybackState.programState == 2) {
                            FmPlaybackState.programState = 1;
                            Intent _intent = new Intent("FM_PROGRAM_STATPLAY");
                            _intent.putExtra("INTENT_FROM_PAGE", "FROM_FM_SERVICE");
                            _intent.putExtra("INTENT_PROGRAMID", FmPlaybackState.currentProgram.getId());
                            sendBroadcast(_intent);

                            resumePlayback();
                        } else if(lastProgramId != nextProgramId) {
                            FmPlaybackState.currentProgram = FmPlaybackState.playlist.get(0);
                            FmPlaybackState.programState = 1;
                            Intent _intent = new Intent("FM_ACTION_CHANGE_PROGRAM");
                            _intent.putExtra("INTENT_FROM_PAGE", "FROM_FM_SERVICE");
                            _intent.putExtra("INTENT_FROM_PROGRAMID", lastProgramId);
                            _intent.putExtra("INTENT_TO_PROGRAMID", nextProgramId);
                            sendBroadcast(_intent);
                            // The switch goes through playAudio, so it needs an existing player
                            // and no load in progress.
                            playAudio(FmPlaybackState.currentProgram.getAudio());
                        }
                    }
                    break;
                case 11:        //跳转进度
                    // The value is passed straight to MediaPlayer.seekTo, which takes
                    // milliseconds; it defaults to 0 when the extra is absent.
                    int progress =  intent.getIntExtra("INTENT_SEEK_TO_PROGRESS", 0);
                    // Seeking needs a player, no pending load, and either paused state or active
                    // playback; updateProgress then broadcasts the new position at once instead of
                    // waiting for the next tick.
                    if(mediaPlayer != null && !loading && (2 == FmPlaybackState.programState || mediaPlayer.isPlaying())) {
                        mediaPlayer.seekTo(progress);
                        updateProgress();
                    }
                    break;
                case 12:
                    if(FmService.instance != null) {
                        // Only state 1 is paused: the state flips to 2 and FM_PROGRAM_PAUSE is
                        // broadcast, so in any other state event 12 is ignored.
                        if(1 == FmPlaybackState.programState) {
                            FmPlaybackState.programState = 2;
                            FmService.instance.pausePlayback();

                            Intent _intent = new Intent("FM_PROGRAM_PAUSE");
                            _intent.putExtra("INTENT_FROM_PAGE", "FROM_FM_SERVICE");
                            _intent.putExtra("INTENT_PROGRAMID", FmPlaybackState.currentProgram.getId());
                            FmService.instance.sendBroadcast(_intent);
                        }
                    }
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    //clear playlist
    private void clearPlaylist() {
        // The list and map are emptied before their references are dropped, so any other reference
        // to the same objects also sees them empty.
        FmPlaybackState.playlistTopic = null;
        if(FmPlaybackState.playlist != null) {
            FmPlaybackState.playlist.clear();
            FmPlaybackState.programIndexes.clear();
        }
        FmPlaybackState.playlist = null;
        FmPlaybackState.programIndexes = null;
    }

    /**
     * 显示浮窗
     */
    private void showFloatView() {
        // The float view is created once and reused; hideFloatView discards it so the next show
        // builds a new one.
        if (floatView == null) {
            floatView = new FmFloatView(this, new FloatViewClickListener(this));
            floatView.setVisibility(View.VISIBLE);
        } else {
            floatView.setVisibility(View.VISIBLE);
        }
        // State 0 leaves the float view's playing or paused look as it was.
        if (1 == FmPlaybackState.programState) {
            floatView.showPlaying();
        } else if (2 == FmPlaybackState.programState) {
            floatView.showPaused();
        }
        updateCover();
    }

    /**
     * 隐藏浮窗
     */
    final void hideFloatView() {
        // Nulling the reference after dismiss lets the other methods tell that no float window
        // exists.
        if (floatView != null) {
            floatView.dismiss();
            floatView = null;
        }
    }

    final void updateProgress() {
        // Milliseconds are truncated to whole seconds, e.g. 125900 ms becomes 125; a duration of 0
        // or less sends no broadcast.
        position = mediaPlayer.getCurrentPosition() / 1000;
        duration = mediaPlayer.getDuration() / 1000;
        if (duration > 0) {
            Intent _intent = new Intent("FM_ACTION_UPDATE_PLAYING_PROGRESS");
            _intent.putExtra("INTENT_FROM_PAGE", "FROM_FM_SERVICE");
            _intent.putExtra("INTENT_PROGRAMID", FmPlaybackState.currentProgram.getId());
            _intent.putExtra("INTENT_DURATION", duration);
            _intent.putExtra("INTENT_CURRENT_POSITION", position);
            FmService.getInstance().sendBroadcast(_intent);
        }
    }

    private void startPlayback(){
        // Releasing first means ProgramLoader always builds a new MediaPlayer; with no current
        // program nothing loads and the player stays null.
        releasePlayer();
        if(FmPlaybackState.currentProgram != null) {
            new ProgramLoader(this).start();
        }
    }

    private void updateCover() {
        if (floatView != null)
        {
            String src = null;
            // The cover falls back from the program's own cover to its radio topic's cover, then
            // the playlist topic's cover, and the default avatar is shown when none is non-empty.
            if (!TextUtils.isEmpty(FmPlaybackState.currentProgram.getCover())) {
                src = FmPlaybackState.currentProgram.getCover();
            } else if (FmPlaybackState.currentProgram.getRadio_topic() != null && !TextUtils.isEmpty(FmPlaybackState.currentProgram.getRadio_topic().getCover())) {
                src = FmPlaybackState.currentProgram.getRadio_topic().getCover();
            } else if (FmPlaybackState.playlistTopic != null){
                src = FmPlaybackState.playlistTopic.getCover();
            }
            if(!TextUtils.isEmpty(src)) {
                floatView.setAvatar(src);
            } else {
                floatView.showDefaultAvatar();
            }
        }
    }

    private void resumePlayback() {
        if(mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
        }
        // The float view switches to the playing look even when the player was not paused.
        if(floatView != null) {
            floatView.showPlaying();
        }
    }

    private void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
        if (floatView != null) {
            floatView.showPaused();
        }
    }

    final void clearCurrentProgram() {
        FmPlaybackState.currentProgram = null;
        FmPlaybackState.programState = 0;
    }

    /**
     * ProgramLoader starts this one-second loop, which then reschedules itself until onDestroy
     * removes its messages.
     */
    public Handler handler = new ProgressHandler(this);

    public void playAudio(final String url){
        // Checking and setting loading under the service lock keeps two calls from both starting a
        // loader; the loader itself runs outside the lock.
        synchronized (this) {
            if (loading || mediaPlayer == null) {
                return;
            }
            loading = true;
        }
        new UrlLoader(this, url).start();
        // The float view is updated right away, before the URL has finished preparing.
        if (floatView != null)
        {
            floatView.showPlaying();
            updateCover();
        }
    }

    public boolean isPlaying(){
        return mediaPlayer!=null && mediaPlayer.isPlaying();
    }

    public boolean isLoading() {
        return loading;
    }

    public void releasePlayer(){
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public int getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    static class FloatViewClickListener implements FloatViewListener {
        final FmService service;

        FloatViewClickListener(FmService service) {
            this.service = service;
        }

        @Override
        public void onFloatViewClick() {
            if(FmPlaybackState.currentProgram == null) {        //防止服务未正常销毁
                this.service.hideFloatView();
            } else {
                FMProgramInfoActivity.start(FmService.instance, FmPlaybackState.currentProgram);
            }

        }
    }

    static class ProgressHandler extends Handler {
        final FmService service;

        ProgressHandler(FmService service) {
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            // Progress is broadcast only while the player is actually playing, so paused or
            // preparing players send nothing.
            if(this.service.mediaPlayer != null && this.service.mediaPlayer.isPlaying()) {
                this.service.updateProgress();
            }

            // The first tick that finds playback running ends the loading phase that playAudio
            // began.
            if(this.service.mediaPlayer != null && this.service.mediaPlayer.isPlaying() && this.service.loading) {
                this.service.loading = false;
            }

            // Reschedules itself every second whatever the state, so the loop stops only when its
            // messages are removed.
            this.service.handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    static class ProgramLoader extends Thread {
        final FmService service;

        ProgramLoader(FmService service) {
            this.service = service;
        }

        @Override
        public void run() {
            // Runs on its own thread, so the blocking prepare below doesn't hold up the thread
            // that sent the event.
            try {
                // The error listener is attached only when a new player is created; an existing
                // player is reset for reuse.
                if(this.service.mediaPlayer == null) {
                    this.service.mediaPlayer = new MediaPlayer();
                    this.service.mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
                } else {
                    this.service.mediaPlayer.reset();
                }

                this.service.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.service.mediaPlayer.setOnCompletionListener(new ProgramCompletionListener(this));
                this.service.mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
                this.service.mediaPlayer.setDataSource(FmPlaybackState.currentProgram.getAudio());
                // Removing pending ticks before sending one keeps a single progress loop running
                // when playback restarts.
                this.service.handler.removeMessages(1);
                this.service.handler.sendEmptyMessageDelayed(1, 1000L);
                // Any failure here, including a null current program, is only printed and leaves
                // the player unstarted.
                this.service.mediaPlayer.prepare();
                this.service.mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    static class PlayerErrorListener implements MediaPlayer.OnErrorListener {
        final ProgramLoader loader;

        PlayerErrorListener(ProgramLoader loader) {
            this.loader = loader;
        }

        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            // An error resets the service's current player to idle; returning false lets
            // MediaPlayer also call the completion listener.
            this.loader.service.mediaPlayer.reset();
            return false;
        }
    }

    static class ProgramCompletionListener implements MediaPlayer.OnCompletionListener {
        final ProgramLoader loader;

        ProgramCompletionListener(ProgramLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onCompletion(MediaPlayer player) {
            boolean completed = false;
            // The current program's id, as a string, is looked up in programIndexes to find its
            // playlist position; example: index 2 in a list of 4 moves on to entry 3, while index
            // 3 ends the run.
            if(FmPlaybackState.programIndexes != null && FmPlaybackState.programIndexes.containsKey(FmPlaybackState.currentProgram.getId() + "")) {
                int index = FmPlaybackState.programIndexes.get(FmPlaybackState.currentProgram.getId() + "").intValue();
                if(FmPlaybackState.playlist.size() > index + 1) {
                    long lastProgramId = FmPlaybackState.currentProgram.getId();
                    long nextProgramId = FmPlaybackState.playlist.get(index + 1).getId();
                    FmPlaybackState.currentProgram = FmPlaybackState.playlist.get(index + 1);
                    FmPlaybackState.programState = 1;
                    Intent intent = new Intent("FM_ACTION_CHANGE_PROGRAM");
                    intent.putExtra("INTENT_FROM_PAGE", "FROM_FM_SERVICE");
                    intent.putExtra("INTENT_FROM_PROGRAMID", lastProgramId);
                    intent.putExtra("INTENT_TO_PROGRAMID", nextProgramId);
                    this.loader.service.sendBroadcast(intent);
                    // The next program reuses the current player through playAudio.
                    this.loader.service.playAudio(FmPlaybackState.currentProgram.getAudio());
                } else {
                    completed = true;
                }
            } else {
                completed = true;
            }

            if(completed) {
                // The id is read before clearCurrentProgram nulls the program, and stopSelf then
                // leads to onDestroy's teardown.
                long programId = FmPlaybackState.currentProgram.getId();
                this.loader.service.clearCurrentProgram();
                Intent intent = new Intent("FM_ACTION_COMPLETE_PROGRAM");
                intent.putExtra("INTENT_FROM_PAGE", "FROM_FM_SERVICE");
                intent.putExtra("INTENT_PROGRAMID", programId);
                this.loader.service.sendBroadcast(intent);
                this.loader.service.stopSelf();
            }

        }
    }

    static class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
        final ProgramLoader loader;

        BufferingListener(ProgramLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer player, int percent) {
            // The percent is stored for getBufferPercent and re-broadcast with the current program
            // id.
            this.loader.service.bufferPercent = percent;
            Intent intent = new Intent("FM_ACTION_UPDATE_BUFFER_PROGRESS");
            intent.putExtra("INTENT_FROM_PAGE", "FROM_FM_SERVICE");
            intent.putExtra("INTENT_PROGRAMID", FmPlaybackState.currentProgram.getId());
            intent.putExtra("INTENT_BUFFER_PERCENT", percent);
            FmService.getInstance().sendBroadcast(intent);
        }
    }

    static class UrlLoader extends Thread {
        final FmService service;
        final String url;

        UrlLoader(FmService service, String url) {
            this.service = service;
            this.url = url;
        }

        @Override
        public void run() {
            try {
                // Zeroing these values keeps readers from seeing the previous program's numbers
                // while the new URL prepares, which blocks this thread.
                if(this.service.mediaPlayer != null) {
                    this.service.duration = 0;
                    this.service.position = 0;
                    this.service.bufferPercent = 0;
                    this.service.mediaPlayer.reset();
                    this.service.mediaPlayer.setDataSource(this.url);
                    this.service.mediaPlayer.prepare();
                    this.service.mediaPlayer.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
                this.service.loading = false;
            }

        }
    }
}
