/*
 * Runs the screen for one audio or video call with a teacher, from launch to exit. The two static
 * starters pack the teacher, the check data and, when rejoining, the saved call state into an
 * Intent. onInitData then either restores a running call from those extras or checks the network
 * and connects a new one. Setup builds a CallScreen that holds the views and call state, and
 * registers this activity with AVChatObserver and the AVChatManager state observer; onDestroy
 * undoes both and releases the screen. Callbacks from the call SDK, the presenter and the call
 * controls become CallScreen updates and presenter reports keyed by the check data id and chatId.
 */
package com.meltavik.leliao.ui.activity.call;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.meltavik.leliao.R;
import com.meltavik.leliao.constant.AVChatControl;
import com.meltavik.leliao.constant.CallStatus;
import com.meltavik.leliao.ui.activity.BaseTitleLoadActivity;
import com.meltavik.leliao.ui.activity.CourseCommentActivity;
import com.meltavik.leliao.ui.activity.call.manager.AVChatObserver;
import com.meltavik.leliao.ui.activity.call.manager.CallManager;
import com.meltavik.leliao.ui.activity.call.manager.CallScreen;
import com.meltavik.leliao.ui.presenter.CallPresenter;
import com.meltavik.leliao.ui.view.CallView;
import com.meltavik.leliao.util.DensityUtil;
import com.meltavik.leliao.util.Logger;
import com.meltavik.leliao.util.NetworkUtil;
import com.meltavik.leliao.util.SoundPlayer;
import com.meltavik.leliao.util.ToastUtil;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliao.util.event.CallEvent;
import com.meltavik.leliaolib.entity.ChatroomEntity;
import com.meltavik.leliaolib.entity.CheckCallData;
import com.meltavik.leliaolib.entity.TeacherEntity;
import com.meltavik.leliaolib.util.ConversationType;
import com.meltavik.leliaolib.util.EventCenter;
import com.meltavik.ntclib.CallStateEnum;
import com.meltavik.ntclib.listener.CallControlListener;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CallActivity extends BaseTitleLoadActivity implements CallView, CallControlListener, AVChatStateObserver {
    private CallScreen callComponents;
    @Inject
    UserSession userInfo;
    @Inject
    CallPresenter callPresenter;

    /**
     * Id of the current call, copied from the restored AVChatData when rejoining. For a new call
     * it stays 0 until onChatDataReceived sets it. Every status report sends this value.
     */
    private long chatId;

    /**
     * Created only in setupCallComponents, so onDestroy checks it for null before it stops
     * observing.
     */
    AVChatObserver chatObserver;

    /**
     * Reopens the screen for a call that is already running. isOutGoingCall is stored under the
     * restart key; when it is true, initCall takes the restore path, which reads the call type,
     * chat data and call time extras put here. FLAG_ACTIVITY_NEW_TASK lets a Context that is not
     * an activity start it.
     */
    public static void startCallFromRequest(Context mContext, TeacherEntity teacher, AVChatControl
            callType, boolean isOutGoingCall, AVChatData chatData, int callTime, CheckCallData mCheckCallData) {
        final Intent mIntent = new Intent();
        mIntent.setClass(mContext, CallActivity.class);
        mIntent.putExtra("KEY_TEACHER_ENTITY", teacher);
        mIntent.putExtra("KEY_CALL_TYPE", callType);
        mIntent.putExtra("KEY_AVCHAT_DATA", chatData);
        mIntent.putExtra("KEY_CHECK_DATA", mCheckCallData);
        mIntent.putExtra("KEY_CALL_TIME", callTime);
        mIntent.putExtra("KEY_AVCHAT_RESTART", isOutGoingCall);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
    }

    /**
     * Puts no restart extra, so initCall reads false and runs startNewCall. That path takes the
     * call type from the check data passed here.
     */
    public static void startCall(Context context, TeacherEntity teacher, CheckCallData
            mCheckCallData) {
        final Intent mIntent = new Intent();
        mIntent.setClass(context, CallActivity.class);
        mIntent.putExtra("KEY_CHECK_DATA", mCheckCallData);
        mIntent.putExtra("KEY_TEACHER_ENTITY", teacher);
        context.startActivity(mIntent);
    }

    /**
     * Both branches build the CallScreen before any other step, and the presenter is marked active
     * after either one.
     */
    private void initCall() {
        //数据初始化
        final boolean isOutGoingCall = getIntent().getBooleanExtra("KEY_AVCHAT_RESTART", false);
        if (isOutGoingCall) {
            //重新加入呼叫界面
            restoreCall();
        } else {
            startNewCall();
        }

        callPresenter.setCallActive(true);
    }

    /**
     * The intent must carry AVChatData, because its chat id is read at once. isAccepted is set
     * directly instead of waiting for a callee ack.
     */
    private void restoreCall() {
        setupCallComponents();
        //数据初始化
        callComponents.callType = (AVChatControl) getIntent().getSerializableExtra("KEY_CALL_TYPE");
        callComponents.chatData = (AVChatData) getIntent().getSerializableExtra("KEY_AVCHAT_DATA");
        callComponents.isAccepted = true;
        chatId = callComponents.chatData.getChatId();
        callComponents.controlHandler.restoreState(getIntent());

        //当前为重新实例化，检测呼叫状态
        if (callComponents.callType == AVChatControl.BROKEN_HUNGUP) {
            hangUpRemote();
        }
        callComponents.recordStartTime();
        // Restores the signal icon from the last quality that onNetworkQuality saved into the
        // check data.
        callComponents.networkQualityView.setImageLevel(callComponents.checkCallData.netValue);
        //显示课件
        if (callComponents.checkCallData.isNeedShowCourseWare == 1) {
            callComponents.courseWareComponent.show();
        }
    }

    private void startNewCall() {
        setupCallComponents();
        warnLowVolume();
        // Uses checkCallData, so setupCallComponents must have run first, as it does on the line
        // above.
        callComponents.callType = AVChatControl.typeOfValue(callComponents.checkCallData.av_setting.getCallType());//获取呼叫类型
        checkNetworkAndConnect();
        //链接中
        CallManager.getInstance().setConnecting(true);
    }

    private void setupCallComponents() {
        callComponents = new CallScreen(this, userInfo.getUser(), this, callPresenter);
        callComponents.init();
        //数据初始化
        callComponents.teacher = getIntent().getParcelableExtra("KEY_TEACHER_ENTITY");
        callComponents.checkCallData = getIntent().getParcelableExtra("KEY_CHECK_DATA");
        callComponents.setupViews();
        callComponents.setupTeacherInfo();
        callComponents.setupListeners();
        callComponents.setupCallControls();
        //添加呼叫状态监听
        chatObserver = new AVChatObserver(this);
        chatObserver.startObserving();
        AVChatManager.getInstance().observeAVChatState(this, true);
        callComponents.toolComponent.init();
    }

    /**
     * 检测网络、链接、
     */
    private void checkNetworkAndConnect() {
        // Without a connection the activity closes at once and connect is never called.
        if (!NetworkUtil.isConnected(this)) {
            showToast(getString(R.string.net_error));
            finish();
        } else {
            callComponents.connect();
        }
    }

    @Override
    public void onViewChanged(int remoteId, int localId) {
        callComponents.courseWareComponent.changeView(localId, remoteId);
    }

    @Override
    public void onCallStatusChanged(CallStatus state) {
        callComponents.statusComponent.updateStatus(state);
    }

    @Override
    public void onCallFinished(ChatroomEntity chatroom) {
        // Only course calls post CallEvent(2). The broadcast and the exit run for every
        // conversation type.
        if (callComponents.checkCallData.conversationType == ConversationType.COURSE_CALL) {
            EventCenter.getInstance().post(new CallEvent(2));
        }
        //更新用户信息
        sendBroadcast(new Intent("action_update_stu_info"));
        callComponents.exitCall(2);
        Logger.log("结束成功" + chatroom.toString());
    }

    @Override
    public void onCallTimeout(AVChatTimeOutEvent event) {

        // A network-broken timeout is ignored here. Any other timeout cancels the call and reports
        // it only while CallManager still reports connecting.
        if (event == AVChatTimeOutEvent.NET_BROKEN_TIMEOUT) {
        } else {
            if (CallManager.getInstance().isConnecting() == true) {
                callComponents.stopRing();
                callPresenter.cancelCall();
                if (callComponents.checkCallData != null) {
                    // Uses chatId, which stays 0 until chat data has been received.
                    callPresenter.reportCallStatus(callComponents.checkCallData.id, CallStatus.STATUS_TIME_OUT, chatId);
                }
            }
        }

    }

    @Override
    public void onCalleeAck(AVChatCalleeAckEvent ackInfo) {
        // For a busy reply the status report goes out at once. Stopping the ring and showing the
        // result wait one second on a Handler bound to the calling thread's looper.
        if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callComponents.stopRing();
                    callComponents.showResult(6);
                }
            }, 1000);
            callPresenter.reportCallStatus(callComponents.checkCallData.id, CallStatus.STATUS_TEACHER_BUSY, chatId);
        } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
            callComponents.stopRing();
            callPresenter.reportCallStatus(callComponents.checkCallData.id, CallStatus.STATUS_TEACHER_REFUSE, chatId);
        } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
            //检测设备
            if (ackInfo.isDeviceReady()) {
                callComponents.remoteAgreed.set(true);
                callComponents.isAccepted = true;
            } else {
                callPresenter.reportCallStatus(callComponents.checkCallData.id, CallStatus.STATUS_DEVICES_FAILED, chatId);
            }
        }
    }

    @Override
    public void onCallHangup(AVChatCommonEvent hangUpInfo) {
        // A remote hang-up stops the ring, hides the calling layout and shows a toast before the
        // call is ended.
        callComponents.stopRing();
        callComponents.hideCallingLayout();
        showToast(getString(R.string.teacher_hangup));
        callComponents.endCall(22);
    }

    @Override
    public void onControlEvent(AVChatControlEvent netWorkInfo) {
        //视频变化
        callComponents.controlHandler.handleControlEvent(netWorkInfo);
    }

    @Override
    public void onChatDataReceived(AVChatData data) {
        //获取通话信息
        chatId = data.getChatId();
        callPresenter.reportCallStatus(callComponents.checkCallData.id, CallStatus.STATUS_REQUESTING, chatId);
        callComponents.chatData = data;
        CallManager.getInstance().setChatId(chatId);
    }

    @Override
    public void onRtsDataReceived(RTSData data) {
        // Joins the courseware session with the account and local session id from the RTS data,
        // then tells the tool component that the session was joined.
        callComponents.courseWareComponent.joinSession(data.getAccount(), data.getLocalSessionId());
        callComponents.toolComponent.sessionHandler.onSessionJoined();
    }

    @Override
    public void onIntegerEvent(Integer event) {

    }

    @Override
    public void onDurationChanged(int duration) {
        callComponents.updateDuration(duration);
    }

    @Override
    public void onCallStatusError(CallStatus state) {
        //状态错误modal
        switch (state) {
            case STATUS_NO_PERMISSION:
                ToastUtil.show(R.string.avchat_no_permission);
                break;
            case STATUS_LAUNCH_FAILURE:
                ToastUtil.show(R.string.avchat_call_failed);
                break;
            case STATUS_DEVICES_FAILED:
                ToastUtil.show(R.string.avchat_device_no_ready);
                break;
            default:
                break;
        }
        callComponents.showResult(15);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onLaunchFailed(int code) {
        // Sound and ring are stopped first. Code 403 shows the no-response toast and is reported
        // as NO_PERMISSION; any other code is reported as LAUNCH_FAILURE with no toast.
        SoundPlayer.stop();
        //启动失败
        callComponents.stopRing();
        if (code == 403) {
            ToastUtil.show(R.string.avchat_no_response);
            callPresenter.reportCallStatus(callComponents.checkCallData.id, CallStatus.STATUS_NO_PERMISSION, chatId);
        } else {
            callPresenter.reportCallStatus(callComponents.checkCallData.id, CallStatus.STATUS_LAUNCH_FAILURE, chatId);
        }
    }

    @Override
    public void onCallEnded(int code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("call", "call");
        // Splits on 10: a code of 9 is logged as short_call and 10 as long_call, with the code as
        // the event value. Either way the record is submitted with the network history that
        // onNetworkQuality built.
        if (code >= 10) {
            MobclickAgent.onEventValue(this, "long_call", map, code);
        } else {
            MobclickAgent.onEventValue(this, "short_call", map, code);
        }
        callPresenter.submitCallRecord(code, callComponents.checkCallData.id, callComponents.checkCallData.netWork, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_call;
    }

    @Override
    protected void onInitData() {
        setTranslucentWindow();
        // The view is attached before initCall, so presenter callbacks made during call setup
        // reach this activity.
        callPresenter.attachView(this);
        initCall();
        CallManager.getInstance().setInCall(true);
    }

    @Override
    public void onBackClick() {
        backHandler.handle(CallActivity.this);
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * 挂断
     */
    public void hangUpRemote() {
        // The server hang-up is skipped when there is no check data or no network, and it is not
        // retried.
        if (callComponents.checkCallData != null && NetworkUtil.isConnected(mContext)) {
            callPresenter.hangUp(callComponents.checkCallData.id);
        }
    }

    @Override
    public void onCallExit() {
        //时长大于一分钟
        if (callComponents.duration >= 60 && NetworkUtil.isConnected(mContext) &&
                callComponents.checkCallData != null) {
            CourseCommentActivity.start(this, callComponents.checkCallData.id);//跳转评论界面
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on callComponents having been built by initCall.
        callComponents.toolComponent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return 0;
    }

    @Override
    public void onAudioOutputDeviceChanged(int device) {

    }

    @Override
    public void onBackPressed() {
        if (callComponents != null) {
            // While the tool panel is visible, back only hides it.
            if (callComponents.panelView.isShown()) {
                callComponents.toolComponent.hidePanel();
                return;
            }
        }
    }

    @Override
    public void onCallEstablished() {
        // The main layout is shown and the start time recorded before CONNECTED is reported with
        // chatId.
        callComponents.showMainLayout();
        callComponents.hideCallingLayout();
        callComponents.onConnected();
        showToast(getString(R.string.teacher_receive));
        callComponents.recordStartTime();//记录时间
        callComponents.stopRing();
        callPresenter.reportCallStatus(callComponents.checkCallData.id, CallStatus.STATUS_CONNECTED, chatId);
        //检测通话状态
        if (callComponents.callType.getValue() == AVChatType.AUDIO.getValue()) {
            //语音模式
            callComponents.switchMode(CallStateEnum.AUDIO);
        } else {
            //视频模式
            callComponents.initVideo();
            callComponents.switchMode(CallStateEnum.VIDEO);
        }
        // If the app is in the background when the call connects, the screen is brought forward.
        // SINGLE_TOP reuses the instance already at the top of the task instead of stacking a new
        // one.
        if (DensityUtil.isBackground(mContext)) {
            startActivity(new Intent(mContext, CallActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    @Override
    public void onConnectionTypeChanged(int type) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面销毁
        CallManager.getInstance().setInCall(false);
        CallManager.getInstance().setConnecting(false);
        if (chatObserver != null) {
            chatObserver.stopObserving();
        }
        AVChatManager.getInstance().observeAVChatState(this, false);
        callPresenter.detachView();
        SoundPlayer.stop();
        // Guarded because callComponents is null until initCall builds it.
        if (callComponents != null) {
            callComponents.stopRing();
            callComponents.release();
            callComponents.toolComponent.release();
            callComponents.hideCallingLayout();
        }
    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onDisconnectServer() {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onFirstVideoFrameRendered(String account) {

    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile) {
        Logger.log("result code->" + code);
        // Only logs the result; code 200 is logged as success.
        if (code == 200) {
            Logger.log("onConnectServer success");
        }
    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onLocalRecordEnd(String[] files, int event) {

    }

    @Override
    public void onNetworkQuality(String account, int quality) {
        //更新网络信号图标
        if (account.equals(userInfo.getAccount())) {
            callComponents.networkQualityView.setImageLevel(quality);
            callComponents.checkCallData.netValue = quality;
            //检测网络状态
            if (quality == 3) {
                if (!callComponents.weakNetworkHint.isShown()) {
                    callComponents.weakNetworkHint.setVisibility(View.VISIBLE);
                }
            } else {
                if (callComponents.weakNetworkHint.isShown()) {
                    callComponents.weakNetworkHint.setVisibility(View.GONE);
                }
            }
            //存储网络
            if (TextUtils.isEmpty(callComponents.checkCallData.netWork)) {
                callComponents.checkCallData.netWork = callComponents.duration + ":" + quality;
            } else {
                callComponents.checkCallData.netWork = callComponents.checkCallData.netWork + "," + callComponents.duration + ":" + quality;
            }
        }
    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

    }

    @Override
    public void onStartLiveResult(int code) {

    }

    @Override
    public void onStopLiveResult(int code) {

    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {

    }

    @Override
    public void onUserJoined(String account) {
        //开启视频模式。
        if (callComponents.callType == AVChatControl.VIDEO) {
            callComponents.startVideo();
        }
    }

    @Override
    public void onUserLeave(String account, int event) {
        // Only the teacher leaving matters. The call type is set to BROKEN_HUNGUP, the same marker
        // that restoreCall checks, and a non-zero event also asks the server to hang up.
        if (callComponents.teacher.user_id.equals(account)) {
            //提示老师退出啦
            callComponents.callType = AVChatControl.BROKEN_HUNGUP;//老师挂机
            callComponents.onRemoteLeave(2);
            if (event != 0) {
                //非正常退出
                hangUpRemote();
            }
        }
    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public int onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame) {
        return 0;
    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {

    }

    /**
     * 音量过小提示
     */
    public void warnLowVolume() {
        AudioManager audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        //获取通话音量
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // For example, 3 of 15 gives 0.2 and shows the warning, while 4 of 15 gives about 0.27 and
        // does not. With a maximum of 0 the float division gives NaN or infinity, and no warning
        // is shown.
        float volume = currentVolume * 1.0f / (maxVolume * 1.0f);
        if (volume <= 0.2) {
            ToastUtil.show("调大音量才能听到声音哦~",1);
        }
    }

    @Override
    public void onVideoStarted() {
        // Makes the same exitCall(2) call as onCallFinished and onRetryConnect.
        callComponents.exitCall(2);
    }

    @Override
    public void onSwitchCamera() {
        // After the switch the preview and controls are refreshed, and visible courseware is
        // hidden.
        callComponents.switchCamera();
        callComponents.updatePreview();
        callComponents.refreshControls();
        if (callComponents.courseWareComponent.isShowing()) {
            callComponents.setCourseWareVisible(false);
        }
    }

    @Override
    public void onToggleSpeaker() {
        callComponents.toggleSpeaker();
    }

    @Override
    public void onRetryConnect() {
        // Leaves through exitCall(2) and does not reconnect from here.
        callComponents.exitCall(2);
    }
}
