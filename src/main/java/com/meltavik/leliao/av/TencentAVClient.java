/*
 * Adapts the QavsdkControl SDK wrapper to the AbstractAVClient API: each capitalized override
 * delegates to a lowercase helper that stores the caller's callback in a field and/or calls the
 * SDK. Context, room and camera operations finish asynchronously; the SDK signals completion by
 * broadcast, and the inner ConnectTencentReceiver maps each action to the stored callback or to a
 * state change on QavsdkControl. Each callback field keeps only the most recently set callback, so
 * a second request made before the first completes gets the earlier broadcast too. Recording start
 * and stop skip this path and go straight to TIMAvManager.
 */
package com.meltavik.leliao.av;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.meltavik.leliao.model.XMPP;
import com.meltavik.leliao.xmpp.XMPPUtils;
import com.meltavik.library.tencentAV.AVLibConfig;
import com.meltavik.library.tencentAV.TencentAVCallback;
import com.meltavik.library.tencentAV.Util;
import com.meltavik.library.tencentAV.api.AbstractAVClient;
import com.meltavik.library.tencentAV.control.QavsdkControl;
import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;

public class TencentAVClient extends AbstractAVClient {
    /**
     * Taken from AVLibConfig at construction and fetched again on every broadcast, so it follows
     * whatever control AVLibConfig currently holds.
     */
    QavsdkControl mQavsdkControl = null;

    /**
     * Holds the code returned synchronously by QavsdkControl.startContext; it is what the
     * start-context callback later receives, not a value read from the broadcast.
     */
    private int mLoginErrorCode;

    /**
     * Used to register and unregister the receiver and to build the permission name on older
     * Android versions.
     */
    public Context mContext;

    public TencentAVClient(Context context) {
        mQavsdkControl = AVLibConfig.getQavsdkControl();
        mContext = context;
    }


    @Override
    public void StartContext(String user_id, String tls_sign, TencentAVCallback.ICreateContextCallback iCreateContextCallback) {
        startContext(user_id, tls_sign, iCreateContextCallback);
    }

    @Override
    public void StopContext() {
        stopContext();
    }

    @Override
    public void EnterRoom(int relationId, TencentAVCallback.ICreateRoomCallback iCreateRoomCallback) {
        enterRoom(relationId, iCreateRoomCallback);
    }

    @Override
    public void ExitRoom(TencentAVCallback.ICloseRoomComplete iCloseRoomComplete) {
        exitRoom(iCloseRoomComplete);
    }

    @Override
    public void SwitchCamera(TencentAVCallback.ISwitchCameraCallback iSwitchCameraCallback) {
        switchCamera(iSwitchCameraCallback);
    }

    @Override
    public void SetOnOffCamera(TencentAVCallback.ISetOnOffCameraCallback iSetOnOffCameraCallback) {
        setOnOffCamera(iSetOnOffCameraCallback);
    }

    @Override
    public void RegisterTencentReceiver() {
        registerReceiver();
    }

    @Override
    public void UnRegisterTencentReceiver() {
        unRegisterReceiver();
    }

    @Override
    public void RequestMultiVideoRecordStart(int relationId, int roomId,
                                             TIMAvManager.RecordParam recordParam, TIMCallBack timCallBack) {
        startRecordVideo(relationId, roomId, recordParam, timCallBack);
    }

    @Override
    public void RequestMultiVideoRecordStop(int relationId, int roomId, TIMValueCallBack timCallBack) {
        stopRecordVideo(relationId, roomId, timCallBack);
    }

    /**
     * AvManager calls registerAudioData directly, so both entry points reach the same audio
     * control call.
     */
    @Override
    public int RegisterAudioDataCallback(int dataSrc) {
        return registerAudioData(dataSrc);
    }

    public int registerAudioData(int dataSrc) {
        return mQavsdkControl.getAVAudioControl().registAudioDataCallback(dataSrc);
    }

    /**
     * RoomInfo is an inner class of the TIMAvManager singleton, so it is created through that
     * instance and filled with both ids before the request.
     */
    public void startRecordVideo(int relationId, int roomId,
                                 TIMAvManager.RecordParam recordParam, TIMCallBack timCallBack) {
        TIMAvManager.RoomInfo roomInfo = TIMAvManager.getInstance().new RoomInfo();
        roomInfo.setRelationId(relationId);
        roomInfo.setRoomId(roomId);
        TIMAvManager.getInstance().requestMultiVideoRecorderStart(roomInfo, recordParam, timCallBack);
    }

    public void stopRecordVideo(int relationId, int roomId, TIMValueCallBack timCallBack) {
        TIMAvManager.RoomInfo roomInfo = TIMAvManager.getInstance().new RoomInfo();
        roomInfo.setRoomId(roomId);
        roomInfo.setRelationId(relationId);
        TIMAvManager.getInstance().requestMultiVideoRecorderStop(roomInfo, timCallBack);
    }

    /**
     * 创建音视频对话 --- 开启连接
     *
     * @param user_id 用户的昵称
     */
    private void startContext(String user_id, String tls_sign, TencentAVCallback.ICreateContextCallback iCreateContextCallback) {
        // If either value is empty nothing happens: no callback is stored, mLoginErrorCode keeps
        // its old value, and the caller's callback never fires.
        if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(tls_sign)) {
            this.iCreateContextCallback = iCreateContextCallback;
            mLoginErrorCode = mQavsdkControl.startContext(user_id, tls_sign);
        }
    }

    /**
     * 创建音视频连接 ---- 创建房间
     *
     * @param relationID          房间关系号
     * @param iCreateRoomCallback 创建房间回调接口
     */
    private void enterRoom(int relationID, TencentAVCallback.ICreateRoomCallback iCreateRoomCallback) {
        // Stored before the SDK call so the room-create broadcast can find it; the room error code
        // reaches it from the broadcast's av_error_result extra.
        this.iCreateRoomCallback = iCreateRoomCallback;
        mQavsdkControl.enterRoom(relationID, "");
    }

    /**
     * 注销音视频对话 ----- 注销房间
     *
     * @param iCloseRoomComplete 注销房间回调接口
     */
    private void exitRoom(TencentAVCallback.ICloseRoomComplete iCloseRoomComplete) {
        // The close-room callback receives no result code, even though the broadcast carries one.
        this.iCloseRoomComplete = iCloseRoomComplete;
        mQavsdkControl.exitRoom();
    }

    /**
     * 前后置摄像头切换
     *
     * @param iSwitchCameraCallback 摄像头
     */
    private void switchCamera(TencentAVCallback.ISwitchCameraCallback iSwitchCameraCallback) {
        // Completion arrives as ACTION_SWITCH_CAMERA_COMPLETE, whose av_error_result extra is
        // passed to this callback.
        this.iSwitchCameraCallback = iSwitchCameraCallback;
        mQavsdkControl.toggleSwitchCamera();
    }

    /**
     * 打开或者关闭前置摄像头
     *
     * @param iSetOnOffCameraCallback 关闭前置摄像头回调接口
     */
    private void setOnOffCamera(TencentAVCallback.ISetOnOffCameraCallback iSetOnOffCameraCallback) {
        // Only stores the callback; the camera is toggled when ACTION_SURFACE_CREATED arrives, and
        // ACTION_ENABLE_CAMERA_COMPLETE then invokes this callback.
        this.iSetOnOffCameraCallback = iSetOnOffCameraCallback;
    }

    /**
     * 注销音视频通播连接
     */
    private void stopContext() {
        // With no AV context present the call does nothing, so stopping twice or before starting
        // is harmless.
        if (mQavsdkControl.getAVContext() != null) {
            mQavsdkControl.stopContext();
        }
    }

    private void unRegisterReceiver() {
        // Unregistering a receiver that is not registered throws, which is caught and printed; the
        // field is not cleared, so repeated calls take this path.
        try {
            if (connectTencentReceiver != null) {
                mContext.unregisterReceiver(connectTencentReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Package-private so AvManager in the same package can set it.
     */
    void receiverXMPPRequest(IReceiverCallXMPPCallback iReceiverCallXMPPCallback) {
        this.iReceiverCallXMPPCallback = iReceiverCallXMPPCallback;
    }

    private void registerReceiver() {
        // Each call replaces the field with a new receiver, so unRegisterReceiver can only remove
        // the one from the latest call.
        connectTencentReceiver = new ConnectTencentReceiver();

        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");// 实现链接变化的更新

        intentFilter.addAction("com.tencent.avsdk.ACTION_SURFACE_CREATED");
        intentFilter.addAction("com.tencent.avsdk.ACTION_VIDEO_SHOW");
        intentFilter.addAction("com.tencent.avsdk.ACTION_VIDEO_CLOSE");
        intentFilter.addAction("com.tencent.avsdk.ACTION_SWITCH_CAMERA_COMPLETE");
        intentFilter.addAction("com.tencent.avsdk.ACTION_MEMBER_CHANGE");
        intentFilter.addAction("com.tencent.avsdk.ACTION_OUTPUT_MODE_CHANGE");
        intentFilter.addAction("com.tencent.avsdk.ACTION_START_CONTEXT_COMPLETE");
        intentFilter.addAction("com.tencent.avsdk.ACTION_CLOSE_CONTEXT_COMPLETE");
        intentFilter.addAction("com.tencent.avsdk.ACTION_ROOM_CREATE_COMPLETE");
        // Unlike the SDK actions, this one has no package prefix; its XMPP payload is read from an
        // extra with the same name.
        intentFilter.addAction("ACTION_RECEIVE_XMPP_REQUEST");

        intentFilter.addAction("com.tencent.avsdk.ACTION_CLOSE_ROOM_COMPLETE");
        intentFilter.addAction("com.tencent.avsdk.ACTION_ENABLE_CAMERA_COMPLETE");

        // On Android 13 and later the receiver is registered as not exported; on older versions
        // senders must hold the app-specific permission named below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(connectTencentReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(connectTencentReceiver, intentFilter,
                    mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }


    /**
     * Runs each broadcast on the main thread and routes it by action string to a stored callback
     * or to QavsdkControl.
     */
    public class ConnectTencentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mQavsdkControl = AVLibConfig.getQavsdkControl();
            final String action = intent.getAction();
            for (int i = 0; i < mQavsdkControl.getMemberList().size(); i++) {
            }
            if (action.equals("com.tencent.avsdk.ACTION_START_CONTEXT_COMPLETE")) {
                if (iCreateContextCallback != null) {
                    // Passes the code saved by startContext; the broadcast itself is not inspected
                    // for an error.
                    iCreateContextCallback.OnStartContextComplete(mLoginErrorCode);
                }
            } else if (action.equals("com.tencent.avsdk.ACTION_CLOSE_CONTEXT_COMPLETE")) {

            } else if (action.equals("com.tencent.avsdk.ACTION_ROOM_CREATE_COMPLETE")) {
                // A missing extra defaults to 0, so it is reported the same as a code of 0.
                int createRoomErrorCode = intent.getIntExtra("av_error_result", 0);
                if (iCreateRoomCallback != null) {
                    iCreateRoomCallback.OnCreateRoomComplete(createRoomErrorCode);
                }

            } else if (action.equals("com.tencent.avsdk.ACTION_CLOSE_ROOM_COMPLETE")) {
                intent.getIntExtra("result", -2);

                if (iCloseRoomComplete != null) {
                    iCloseRoomComplete.OnCloseRoomComplete();
                }

            } else if (action.equals("com.tencent.avsdk.ACTION_VIDEO_CLOSE")) {
                // The identifier is recorded in XMPPUtils even when empty, but the remote video
                // flag is cleared only for a non-empty identifier; a missing videoSrcType becomes
                // -1.
                String identifier = intent.getStringExtra("identifier");
                XMPPUtils.mRecvIdentifier = identifier;
                if (!TextUtils.isEmpty(identifier)) {
                    int videoSrc = intent.getIntExtra("videoSrcType", -1);
                    mQavsdkControl.setRemoteHasVideo(identifier, videoSrc, false);
                }

            } else if (action.equals("com.tencent.avsdk.ACTION_VIDEO_SHOW")) {
                // Unlike the close branch, the identifier is not checked before being stored and
                // passed on.
                String identifier = intent.getStringExtra("identifier");
                int videoSrc = intent.getIntExtra("videoSrcType", -1);
                XMPPUtils.mRecvIdentifier = identifier;
                mQavsdkControl.setRemoteHasVideo(identifier, videoSrc, true);
            } else if (action.equals("com.tencent.avsdk.ACTION_SWITCH_CAMERA_COMPLETE")) {
                int switchCameraErrorCode = intent.getIntExtra("av_error_result", 0);
                if (iSwitchCameraCallback != null) {
                    iSwitchCameraCallback.ISwitchCameraComplete(switchCameraErrorCode);
                }
            } else if (action.equals("com.tencent.avsdk.ACTION_ENABLE_CAMERA_COMPLETE")) {
                int onOffCameraErrorCode = intent.getIntExtra("av_error_result", 0);
                // A missing isEnable extra is reported as false, and a missing error code as 0.
                boolean isEnable = intent.getBooleanExtra("isEnable", false);
                if (iSetOnOffCameraCallback != null) {
                    iSetOnOffCameraCallback.ISetOnOffCameraComplete(isEnable, onOffCameraErrorCode);
                }
            } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                // The network type is computed on every change but applied only once
                // XMPPUtils.isFirstCall is false.
                int nettype = Util.getNetWorkType(context);
                if (!XMPPUtils.isFirstCall) {// 确保进程第一次执行不会进入此部分
                    mQavsdkControl.setNetType(nettype);
                }

            } else if (action.equals("com.tencent.avsdk.ACTION_SURFACE_CREATED")) {
                // The camera is toggled only after the video surface exists, which is why
                // setOnOffCamera only stores its callback.
                mQavsdkControl.toggleEnableCamera();
            } else if (action.equals("com.tencent.avsdk.ACTION_MEMBER_CHANGE")) {
                // Member changes are handed to QavsdkControl without any data from the intent.
                mQavsdkControl.onMemberChange();
            } else if (action.equals("com.tencent.avsdk.ACTION_OUTPUT_MODE_CHANGE")) {

            } else if (action.equals("ACTION_RECEIVE_XMPP_REQUEST")) {
                // getSerializableExtra returns null when the extra is absent, and the null then
                // reaches the callback unchanged.
                XMPP messageBody = (XMPP) intent.getSerializableExtra("ACTION_RECEIVE_XMPP_REQUEST");
                if (iReceiverCallXMPPCallback != null) {
                    iReceiverCallXMPPCallback.receiver(messageBody);
                }
            }
        }

    }

    /* 创建音视频通播 ---- 开启通播的回调 */
    private TencentAVCallback.ICreateContextCallback iCreateContextCallback = null;
    /* 创建音视频通播 ---- 注销通播的回调 */
    private TencentAVCallback.IStopContextCallback iStopContextCallback = null;
    /* 创建音视频连接 ---- 创建房间的回调 */
    private TencentAVCallback.ICreateRoomCallback iCreateRoomCallback = null;
    /* 创建音视频连接 ---- 注销房间的回调 */
    private TencentAVCallback.ICloseRoomComplete iCloseRoomComplete = null;
    /* 创建音视频连接 ---- 切换摄像头的回调 */
    private TencentAVCallback.ISwitchCameraCallback iSwitchCameraCallback = null;
    /* 创建音视频连接 ---- 开/关前置摄像头的回调触发 */
    private TencentAVCallback.ISetOnOffCameraCallback iSetOnOffCameraCallback = null;

    /**
     * Set by receiverXMPPRequest; null until then, in which case XMPP broadcasts are ignored.
     */
    private IReceiverCallXMPPCallback iReceiverCallXMPPCallback = null;

    /**
     * Null until registerReceiver runs; unRegisterReceiver checks it before unregistering.
     */
    private ConnectTencentReceiver connectTencentReceiver = null;

    /**
     * Type parameter T is the payload type of the XMPP message handed to receiver.
     */
    public interface IReceiverCallXMPPCallback<T> {
        void receiver(XMPP<T> msg);
    }
}
