/*
 * Timing helpers for a resend button and for video calls. identifyTimer and callingCountDownTimer
 * return unstarted CountDownTimers: the first counts a button down, and the second waits 30
 * seconds for an answer and then ends the call. The other methods schedule at most one
 * elapsed-time task and one 30-second task on a single shared Timer, each posting a message to the
 * caller's Handler. The cancel methods clear each slot so its task can be scheduled again.
 */
package com.meltavik.leliao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.xmpp.MediaManager;
import com.meltavik.leliao.xmpp.XMPPService;
import com.meltavik.leliao.xmpp.XMPPUtils;
import com.meltavik.library.tencentAV.AVLibConfig;
import com.meltavik.library.tencentAV.control.QavsdkControl;

import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.packet.Message;

public class TimerUtil {
    /**
     * One background thread runs both tasks, so run() never touches views and hands its work to
     * the Handler instead.
     */
    private static Timer timer = new Timer();
    private static TimerTask refreshTask = null;
    private static TimerTask sendXMPPTask = null;
    public static final int CALLING_TIMER_REFRESH_TIME = 0;
    public static final int CALLING_TIMER_SAVE_MINUTE = 1;
    public static final int CALLING_TIMER_OVER = 2;

    /**
     * The caller must call start(); while it runs, each tick disables tv and shows the whole
     * seconds left, truncated, so 59500 ms remaining shows 59.
     */
    public static CountDownTimer identifyTimer(final Context context, final TextView tv, long time) {
        CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                tv.setEnabled(false);
                tv.setBackgroundResource(R.drawable.tv_corner_invalidate);
                tv.setText((millisUntilFinished / 1000) + "秒后" + context.getString(R.string.register_reSend_msgCode));
            }

            public void onFinish() {
                tv.setEnabled(true);
                tv.setBackgroundResource(R.drawable.tv_corner_validate);
                tv.setText(context.getString(R.string.register_reSend_msgCode));
            }

        };
        return countDownTimer;
    }

    /**
     * context must be an Activity, since both the network-loss path and the end of the wait cast
     * it to one and finish it.
     */
    public static CountDownTimer callingCountDownTimer(final Context context , final TextView tv, final String chat_id, final int room_id) {
        CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // On lost network the call is dropped: the service gets event 2, this countdown is
                // cancelled, and if an AV control exists it is destroyed and the Activity
                // finished.
                if(!AccountUtils.getInstance(context).isNetworkAvailable()){
                    ToastUtil.showToast(context, context.getString(R.string.net_is_not_well_cancel_call));
                    Intent mServiceIntent = new Intent(context, XMPPService.class);
                    mServiceIntent.putExtra("event", 2);
                    context.startService(mServiceIntent);
                    QavsdkControl qavsdkControl = AVLibConfig.getQavsdkControl();
                    cancel();
                    if (qavsdkControl != null) {
                        qavsdkControl.onDestroy();
                        ((Activity)context).finish();
                    }
                }
                // Still runs on the tick that cancelled the countdown, so the label updates once
                // more.
                tv.setText("等待对方接听(" + millisUntilFinished / 1000 + "s)");
            }

            public void onFinish() {
                // Reached when 30 s pass with no answer: the calling flag is cleared, a
                // not-answered message goes out over XMPP, and any playing audio is released
                // before the no-answer sound starts.
                Config.isCalling = false;
                tv.setText(R.string.teacher_nobody_receiver);
                Message msg = XMPPUtils.getBodyMessage("avchat", Config.teacher.getUser_id() ,room_id + "", chat_id, XMPPUtils.STUDENT_OFF_TEACHER_NOT_RECEIVER);
                XMPPService.getInstance().sendMsg(msg, null);
                MediaManager.release();
                MediaManager.playAudio(context, R.raw.nobody_receiver_music, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Only after the sound ends is the service sent event 2, the AV room left
                        // if a context is open, and the Activity finished.
                        Intent mServiceIntent = new Intent(context, XMPPService.class);
                        mServiceIntent.putExtra("event", 2);
                        context.startService(mServiceIntent);
                        QavsdkControl qavsdkControl = AVLibConfig.getQavsdkControl();
                        if (qavsdkControl.getAVContext() != null) {
                            qavsdkControl.exitRoom();
                        }
                        ((Activity)context).finish();
                    }
                });
            }
        };

        return countDownTimer;
    }

    public static void refreshCallingTimeTimer(final Handler handler) {
        // A one-element array, so the anonymous task can increase the count; it starts at 0 only
        // when a new task is made.
        final long time[] = {0};
        // While a task is set, further calls do nothing, and counting goes on from the old value.
        if (refreshTask == null) {
            refreshTask = new TimerTask() {

                @Override
                public void run() {
                    // arg1 carries elapsed milliseconds: the first run comes 1 s after scheduling,
                    // and the third run sends 3000.
                    time[0] += 1000;
                    android.os.Message msg = handler.obtainMessage();
                    msg.arg1 = (int) time[0];
                    msg.what = CALLING_TIMER_REFRESH_TIME;
                    msg.sendToTarget();
                }
            };
            // a TimerTask can only be scheduled once
            timer.schedule(refreshTask, 1000, 1000);
        }
    }

    public static void cancelRefreshTask () {
        if (refreshTask != null) {
            refreshTask.cancel();
            // Nulling the slot lets the next refreshCallingTimeTimer make a new task that counts
            // from 0.
            refreshTask = null;
        }
    }

    public static void sendXMPPTask_30s(final Handler handler) {
        if (sendXMPPTask == null) {
            sendXMPPTask = new TimerTask() {
                @Override
                public void run() {
                    android.os.Message msg = handler.obtainMessage();
                    msg.what = CALLING_TIMER_SAVE_MINUTE;
                    msg.sendToTarget();
                }
            };
            // The first message comes after 30 s and then every 30 s after that; it carries only
            // what.
            timer.schedule(sendXMPPTask, 30000, 30000);
        }
    }

    public static void cancelSendXMPPTask_30s () {
        if (sendXMPPTask != null) {
            sendXMPPTask.cancel();
            // Cleared so sendXMPPTask_30s can schedule a fresh task.
            sendXMPPTask = null;
        }
    }
}
