/*
 * Keeps an ongoing audio or video call running in a floating window after the user leaves the full
 * call screen. startCallService sends an intent with event key 0, which onStartCommand routes to
 * startCall: it starts a timer that posts what=1 messages to handler, reads the call extras, and
 * builds the receiver, observer, float view and status controller. Handler ticks, SDK call events,
 * peer control commands, courseware notifications and RtsSessionEvent bus events either update the
 * float view and controller or hand the call back to CallActivity through openCallActivity.
 * openCallActivity first drops every listener, and restoreCall registers them again. endCall,
 * finishCall and onCallTerminated remove the window and stop the service.
 */
package com.meltavik.leliao.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.meltavik.leliao.R;
import com.meltavik.leliao.constant.AVChatControl;
import com.meltavik.leliao.customview.floatview.CallFloatView;
import com.meltavik.leliao.ui.activity.call.CallActivity;
import com.meltavik.leliao.ui.activity.call.manager.AVChatObserver;
import com.meltavik.leliao.ui.activity.call.manager.CallManager;
import com.meltavik.leliao.ui.activity.call.manager.CallStatusController;
import com.meltavik.leliao.ui.receiver.AVChatReceiver;
import com.meltavik.leliao.util.DateUtil;
import com.meltavik.leliao.util.Logger;
import com.meltavik.leliao.util.NetworkUtil;
import com.meltavik.leliao.util.ToastUtil;
import com.meltavik.leliao.util.event.RtsSessionEvent;
import com.meltavik.leliaolib.entity.CheckCallData;
import com.meltavik.leliaolib.entity.TeacherEntity;
import com.meltavik.leliaolib.util.EventBus;
import com.meltavik.ntclib.listener.CallControlListener;
import com.meltavik.ntclib.listener.CallEventListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class FloatWindowService extends Service implements CallControlListener, CallEventListener, AVChatStateObserver {


    /**
     * Current call mode. Peer control events change it, and it is passed on to CallActivity
     * whenever the call is handed back.
     */
    AVChatControl callType;

    TeacherEntity teacherEntity;

    /**
     * Its account is compared in onNetworkQuality to choose which quality reports are recorded.
     */
    AVChatData avChatData;

    AVChatObserver avChatObserver;

    CallFloatView floatView;

    AVChatReceiver avChatReceiver;

    CallStatusController callManager;

    /**
     * Mutable record shared by reference with the float view, the controller and CallActivity. It
     * holds the remaining times, network samples and courseware flags, so changes made here are
     * seen by all of them.
     */
    CheckCallData checkCallData;

    /**
     * Set in onCreate so that other components can reach the running service through getInstance.
     */
    public static FloatWindowService instance = null;

    /**
     * Elapsed call time in whole seconds, taken from the timer tick and passed to CallActivity on
     * hand-off.
     */
    int callTime = 0;

    public static FloatWindowService getInstance() {
        return instance;
    }

    /**
     * The extras are read back under these same keys in startCall, and event key 0 is the only
     * value onStartCommand acts on.
     */
    public static void startCallService(Context context, TeacherEntity teacherEntity, AVChatControl avChatControl, AVChatData avChatData, CheckCallData checkCallData) {
        context.startService(new Intent(context, FloatWindowService.class)
                .putExtra("KEY_SERVICE_EVENT", 0)
                .putExtra("KEY_TEACHER_ENTITY", teacherEntity)
                .putExtra("KEY_AVCHAT_DATA", avChatData)
                .putExtra("KEY_CALL_TYPE", avChatControl)
                .putExtra("KEY_CHECK_DATA", checkCallData));
    }

    /**
     * Only what == 1 is handled. arg1 is treated as elapsed milliseconds from the DateUtil timer
     * started in startCall.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //通话计时更新
                    callTime = msg.arg1 / 1000;
                    sendBroadcast(new Intent("ACTION_REFRESH_CALL_TIME").putExtra("KEY_CALL_TIME", callTime));
                    // Hands the call back when exactly 180 seconds of left_time remain, or when
                    // none remain, but only while the window is showing. For example, with
                    // left_time 600 this fires at callTime 420.
                    if (checkCallData.left_time - callTime == 180 || checkCallData.left_time - callTime <= 0) {
                        if (floatView != null && floatView.isShown()) {
                            openCallActivity(callType);
                        }
                    }

                    if (floatView != null && floatView.isShown()) {
                        // Equality means the toast appears on a single tick only. For example,
                        // with package_left_time 65 it fires at callTime 60.
                        if (checkCallData.package_left_time - callTime == 5) {
                            ToastUtil.show(String.format(getApplicationContext().getString(R.string.avchat_package_time_tips), 5), Toast.LENGTH_LONG);
                        }
                    }

                    // The displayed time is kept current even while the view is hidden, so it is
                    // correct when restoreCall shows the view again.
                    if (floatView != null) {
                        floatView.setCallTime(callTime);
                    }
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.info("onService create");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters everything startCall and restoreCall set up and clears the shared
        // float-window flag, so CallManager no longer reports a floating call.
        disableCallManager();
        observeAccountEvents(false);
        AVChatManager.getInstance().observeAVChatState(this, false);
        observeCoursewareSync(false);
        CallManager.getInstance().setFloatWindowShowing(false);
        if (avChatReceiver != null) {
            avChatReceiver.unregister();
        }
        Logger.info("service ondestroy-----");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no call data, so nothing is started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // The default of -1 matches no case, so intents without the key are ignored.
        int serviceKey = intent.getIntExtra("KEY_SERVICE_EVENT", -1);
        switch (serviceKey) {
            case 0:
                startCall(intent);
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startCall(Intent intent) {
        // The timer starts before the extras are read. The handler dereferences checkCallData on
        // each tick.
        DateUtil.startTimer(handler);
        CallManager.getInstance().setFloatWindowShowing(true);
        // The receiver is reused across calls but registered again on each start.
        if (avChatReceiver == null) {
            avChatReceiver = new AVChatReceiver(getApplicationContext(), this);
        }
        avChatReceiver.register();
        teacherEntity = intent.getParcelableExtra("KEY_TEACHER_ENTITY");
        callType = (AVChatControl) intent.getSerializableExtra("KEY_CALL_TYPE");
        avChatData = (AVChatData) intent.getSerializableExtra("KEY_AVCHAT_DATA");
        checkCallData = intent.getParcelableExtra("KEY_CHECK_DATA");
        // The observer and view are created once and reused. closeFloatView nulls floatView, so
        // the next start builds a new view.
        if (avChatObserver == null) {
            avChatObserver = new AVChatObserver(this);
        }
        if (floatView == null) {
            floatView = new CallFloatView(this);
        }
        // Must come after the extras are read, because initCallManager reads
        // teacherEntity.realname.
        initCallManager();
        floatView.setCallData(teacherEntity, callType, avChatData, checkCallData);
        callManager.setCallData(teacherEntity, callType, avChatData, checkCallData);
    }

    private void endCall(AVChatControl avChatControl) {
        // Hands the call to CallActivity first, which also releases the listeners. It then removes
        // the window, stops the timer and ends the service; callTime carries the elapsed time
        // across.
        openCallActivity(avChatControl);
        closeFloatView();
        DateUtil.stopTimer();
        stopSelf();
    }

    /**
     * Hides the float view and unregisters all listeners before launching the activity, so the
     * service stays alive with a hidden view until restoreCall or a stop.
     */
    private void openCallActivity(AVChatControl avChatControl) {
        releaseResources();
        CallActivity.startCallFromRequest(getApplicationContext(), teacherEntity, avChatControl, true, avChatData, callTime, checkCallData);
    }

    @Override
    public void onHeadsetUnplugged() {
        // When wired headphones are removed, audio is routed to the loudspeaker.
        AVChatManager.getInstance().setSpeaker(true);
    }

    @Override
    public void onHeadsetPlugged() {

    }

    @Override
    public void onCallTerminated() {
        DateUtil.stopTimer();
        CallManager.getInstance().setFloatWindowShowing(false);
        CallManager.getInstance().setCalling(false);
        closeFloatView();
        stopSelf();
    }

    @Override
    public void onPhoneStateChanged() {
        // An incoming or active phone call (ringing or off-hook) ends the video call; the idle
        // state is ignored.
        TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        int state = telephonyManager.getCallState();
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                closeFloatView();
                DateUtil.stopTimer();
                // With a network connection the call is handed to CallActivity with PHONE_HANGUP.
                // Without one, it is hung up directly through the SDK.
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    endCall(AVChatControl.PHONE_HANGUP);
                } else {
                    hangUpAvChat();
                }
                stopSelf();
                break;
        }
    }

    @Override
    public void onNetworkChanged() {

    }

    @Override
    public void onCallAccepted() {

    }

    @Override
    public void onCallError(int i) {

    }

    @Override
    public void onOnlineAckEvent(Integer integer) {

    }

    @Override
    public void onHangUpEvent(AVChatCommonEvent avChatCommonEvent) {
        endCall(AVChatControl.HUNGUP);
    }

    @Override
    public void onControlEvent(AVChatControlEvent avChatControlEvent) {
        handleControlEvent(avChatControlEvent);
    }

    @Override
    public void onTimeOutEvent(AVChatTimeOutEvent avChatTimeOutEvent) {

    }

    @Override
    public void onCalleeAckEvent(AVChatCalleeAckEvent avChatCalleeAckEvent) {

    }

    /**
     * Maps each peer command to a float-view change and a new callType, then pushes that callType
     * to both the view and the controller. SWITCH_AUDIO_TO_VIDEO opens CallActivity with the
     * switch command before callType is updated.
     */
    private void handleControlEvent(AVChatControlEvent controlEvent) {
        switch (controlEvent.getControlCommand()) {
            case NOTIFY_VIDEO_ON:
                floatView.setCoverVisible(false);
                floatView.showVideoRender();
                callType = AVChatControl.REMOTE_CAMERA_ON;
                break;
            case NOTIFY_VIDEO_OFF:
                ToastUtil.show(R.string.avchat_peer_close_camera);
                callType = AVChatControl.REMOTE_CAMERA_OFF;
                floatView.setCoverVisible(true);
                break;
            case SWITCH_AUDIO_TO_VIDEO:
                openCallActivity(AVChatControl.SWITCH_AUDIO_TO_VIDEO);
                callType = AVChatControl.SWITCH_AUDIO_TO_VIDEO;
                break;
            case SWITCH_VIDEO_TO_AUDIO:
                floatView.setAudioModel();
                ToastUtil.show(R.string.teacher_switch_to_audio);
                callType = AVChatControl.SWITCH_VIDEO_TO_AUDIO;
                floatView.setCoverVisible(true);
                break;
            case SWITCH_AUDIO_TO_VIDEO_AGREE:
                floatView.setVideoModel();
                floatView.setCoverVisible(false);
                callType = AVChatControl.VIDEO;
                break;
            default:
                break;
        }
        // Runs for every command, including unhandled ones, so the controller is refreshed even
        // when callType is unchanged.
        if (floatView != null) {
            floatView.setCallType(callType);
        }
        if (callManager != null) {
            callManager.setCallType(callType);
            callManager.refresh();

        }
    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserJoined(String s) {

    }

    @Override
    public void onUserLeave(String s, int i) {
        // A reason code of 0 is treated as a normal hang-up, and any other value as a broken
        // connection.
        endCall(i == 0 ? AVChatControl.HUNGUP : AVChatControl.BROKEN_HUNGUP);
    }

    @Override
    public int onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame) {
        return 0;
    }

    @Override
    public int onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return 0;
    }

    @Override
    public void onLocalRecordEnd(String[] strings, int i) {

    }

    @Override
    public void onAudioOutputDeviceChanged(int i) {

    }

    @Override
    public void onProtocolIncompatible(int i) {

    }

    @Override
    public void onDisconnectServer() {

    }

    @Override
    public void onNetworkQuality(String account, int quality) {
        // Only reports for accounts other than avChatData's account are recorded. Each report
        // appends ",seconds:quality", so quality 2 at callTime 42 adds ",42:2".
        if (!account.equals(avChatData.getAccount())) {
            checkCallData.netValue = quality;
            checkCallData.netWork += "," + callTime + ":" + quality;
        }

    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onDeviceEvent(int i, String s) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onVideoFpsReported(String s, int i) {

    }

    @Override
    public void onFirstVideoFrameRendered(String s) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String s, int i, int i1, int i2) {

    }

    @Override
    public void onStartLiveResult(int i) {

    }

    @Override
    public void onStopLiveResult(int i) {

    }

    @Override
    public void onTakeSnapshotResult(String s, boolean b, String s1) {

    }

    @Override
    public void onConnectionTypeChanged(int i) {
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    @Override
    public void onJoinedChannel(int i, String s, String s1) {

    }

    @Override
    public void onLeftTimeUpdated(int totalTime, int totalPackageTime) {
        // These remaining times replace the ones the handler compares against on each tick.
        checkCallData.left_time = totalTime;
        checkCallData.package_left_time = totalPackageTime;
    }


    /**
     * Ends the floating call without opening CallActivity, and deactivates the controller before
     * stopping.
     */
    public void finishCall() {
        closeFloatView();
        DateUtil.stopTimer();
        disableCallManager();

        stopSelf();
    }

    public void restoreCall(AVChatControl callType, CheckCallData checkCallData) {
        // Acts only while CallManager still reports a floating window. It registers again every
        // listener that releaseResources dropped, adopts the caller's call type and check data,
        // and reapplies them to the controller and view.
        if (CallManager.getInstance().isFloatWindowShowing()) {
            if (avChatObserver != null) {
                avChatObserver.startObserving();
            }
            observeAccountEvents(true);
            AVChatManager.getInstance().observeAVChatState(this, true);
            observeCoursewareSync(true);
            this.callType = callType;
            this.checkCallData = checkCallData;
            if (callManager != null) {
                callManager.setCallData(teacherEntity, this.callType, avChatData, this.checkCallData);
            }
            enableCallManager();
            // The view may have been removed by closeFloatView, so it is rebuilt if needed.
            if (floatView == null) {
                floatView = new CallFloatView(this);
            }
            floatView.setFloatVisible(true);
            floatView.setCallData(teacherEntity, this.callType, avChatData, this.checkCallData);

            // AUDIO and INCOMING_SWITCH_AUDIO_TO_VIDEO show the audio layout. REMOTE_CAMERA_OFF
            // shows video with the cover on, and every other type shows video uncovered.
            switch (this.callType) {
                case AUDIO:
                case INCOMING_SWITCH_AUDIO_TO_VIDEO:
                    floatView.setAudioModel();
                    break;
                case REMOTE_CAMERA_OFF:
                    floatView.setVideoModel();
                    floatView.setCoverVisible(true);
                    break;
                default:
                    floatView.setVideoModel();
                    floatView.setCoverVisible(false);
                    break;
            }
            // Local audio is unmuted on return to the floating window.
            AVChatManager.getInstance().muteLocalAudio(false);
        }
    }

    /**
     * Stops the observer, removes the view from the window and drops the reference, so a later
     * start or restore creates a fresh view.
     */
    private void closeFloatView() {
        if (avChatObserver != null) {
            avChatObserver.stopObserving();
        }
        if (floatView != null) {
            floatView.removeFromWindow();
            floatView = null;
        }
    }


    //监听课件同步通知
    private Observer<CustomNotification> coursewareObserver;

    /**
     * The observer is built lazily and kept, so the same instance can be passed when
     * unregistering. The notification content is JSON with integer fields currentPage and operate.
     */
    public void observeCoursewareSync(boolean register) {
        if (coursewareObserver == null) {
        coursewareObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(customNotification.getContent());
                    int currentPage = jsonObject.getInt("currentPage");
                    int operate = jsonObject.getInt("operate");
                    // operate 1 while the flag is 2 stores the page, sets the flag and hands off
                    // to CallActivity without refreshing the controller. For example,
                    // {"currentPage":3,"operate":1} gives historyPosition 3, flag 1, then the
                    // activity opens. In every other case the flag becomes operate and the
                    // controller is refreshed.
                    if (operate == 1) {
                        if (checkCallData.isNeedShowCourseWare == 2) {
                            checkCallData.historyPosition = currentPage;
                            checkCallData.isNeedShowCourseWare = operate;
                            openCallActivity(callType);
                            return;
                        } else {
                            checkCallData.historyPosition = currentPage;
                        }
                    }
                    checkCallData.isNeedShowCourseWare = operate;
                    callManager.setCallData(teacherEntity, callType, avChatData, checkCallData);
                    if (callManager != null) {
                        callManager.setCallType(callType);
                        callManager.refresh();
                    }
                } catch (JSONException e) {
                    // Content that is not valid JSON, or lacks either key, is logged and ignored.
                    e.printStackTrace();
                }


            }
        };
        }
        // The same call registers or unregisters depending on register.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(coursewareObserver, register);
    }

    /**
     * Public entry to the same release used before handing off to CallActivity.
     */
    public void suspendFloatWindow() {
        releaseResources();
    }

    /**
     * Hides the view rather than removing it, and leaves the timer running, so restoreCall can
     * show the same window again.
     */
    private void releaseResources() {
        if (floatView != null) {
            floatView.setFloatVisible(false);
        }
        if (avChatObserver != null) {
            avChatObserver.stopObserving();
        }
        AVChatManager.getInstance().observeAVChatState(this, false);
        disableCallManager();
        observeCoursewareSync(false);
        observeAccountEvents(false);
    }

    public void observeAccountEvents(boolean register) {
        if (register) {
            // Each registration stores its subscription in the field. While the view is shown and
            // the courseware flag is 1, an event carrying rtsData copies its account and session
            // id into checkCallData, then hands the call back.
            subscription = EventBus.getInstance().toObservable(RtsSessionEvent.class).subscribe(new Action1<RtsSessionEvent>() {
                @Override
                public void call(RtsSessionEvent event) {
                    if (floatView != null && floatView.isShown()) {
                        if (checkCallData.isNeedShowCourseWare == 1 && event.rtsData != null) {
                            checkCallData.account = event.rtsData.getAccount();
                            checkCallData.sessionId = event.rtsData.getLocalSessionId();
                            openCallActivity(callType);

                        }
                    }
                }
            });
        } else {
            // Guards against a missing or already-ended subscription.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    private Subscription subscription;

    /**
     * The controller is created only once, so the teacher name is set only from the first call's
     * entity.
     */
    public void initCallManager() {
        if (callManager == null) {
            callManager = new CallStatusController(getApplicationContext());
            callManager.setTeacherName(teacherEntity.realname);
        }
    }

    /**
     * Called by restoreCall after its call data is refreshed.
     */
    public void enableCallManager() {
        if (callManager != null) {
            callManager.setActive(true);
        }
    }

    /**
     * Safe to call before the controller exists; it does nothing then.
     */
    public void disableCallManager() {
        if (callManager != null) {
            callManager.setActive(false);
        }
    }

    public void hangUpAvChat() {
        Logger.info("挂了-------");
        // The SDK result is ignored in all three callbacks.
        AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }
}
