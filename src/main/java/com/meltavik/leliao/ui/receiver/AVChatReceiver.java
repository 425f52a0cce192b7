/*
 * Listens for call-related broadcasts and forwards each one to a CallEventListener. These include
 * app-defined actions as well as system actions for closing system dialogs, phone state and audio
 * becoming noisy. register() must run before any events can arrive, and unregister() must pair
 * with it on the same context. The held context is used only for these two calls, while onReceive
 * works with the context passed to it.
 */
package com.meltavik.leliao.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meltavik.ntclib.listener.CallEventListener;

/**
 * 音视频通话相关的广播接收
 */

public class AVChatReceiver extends BroadcastReceiver {
    public CallEventListener callControl;
    public Context           context;

    public AVChatReceiver(Context context, CallEventListener callControl) {
        this.callControl = callControl;
        this.context = context;
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_CALL_TIME");
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        filter.addAction("ACTION_KICK_OUT");
        filter.addAction("ACTION_UPDATE_LEFT_TIME");
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction("android.media.AUDIO_BECOMING_NOISY");
        filter.addAction("ACTION_CLICK_FORM_NOTIFICATION");
        // Unregistering without a prior register throws IllegalArgumentException, so unregister()
        // must follow register().
        context.registerReceiver(this, filter);
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_REFRESH_CALL_TIME":
                // A missing extra gives 0 seconds rather than skipping the callback.
                int callTime = intent.getIntExtra("KEY_CALL_TIME", 0);
                callControl.onRefreshCallTime(callTime);
                break;
            case "android.intent.action.CLOSE_SYSTEM_DIALOGS":
                callControl.onCloseSystemDialogs();
                break;
            case "ACTION_KICK_OUT":
                callControl.onKickOut();
                break;
            case "ACTION_UPDATE_LEFT_TIME":
                // The remaining time is read from an extra keyed by the action name itself, and
                // the package time from its own key. If either is missing, its value is 0.
                int leftTime = intent.getIntExtra("ACTION_UPDATE_LEFT_TIME", 0);
                int packageLeftTime = intent.getIntExtra("ACTION_PACKAGE_LEFT_TIME", 0);
                callControl.onUpdateLeftTime(leftTime, packageLeftTime);
                break;
            case "android.intent.action.PHONE_STATE":
                // Phone-state changes are forwarded without reading any extras, so the listener
                // gets only the notice of a change. Actions not listed here fall through without a
                // call.
                callControl.onPhoneStateChanged();
                break;
            case "android.media.AUDIO_BECOMING_NOISY":
                callControl.onAudioBecomingNoisy();
                break;
            case "ACTION_CLICK_FORM_NOTIFICATION":
                callControl.onClickFromNotification();
                break;
        }

    }
}
