/*
 * Facade that forwards audio/video calls to one TencentAVClient built from the first Context
 * passed to getInstance. Callers start the context, enter a room, and later exit the room and stop
 * the context. For the context, room and camera calls, the callback is stored inside the client
 * and fired only from its broadcast receiver, so registerTencentReceiver must run before those
 * results can arrive. Recording start and stop report through the TIM callbacks they are given,
 * not through that receiver.
 */
package com.meltavik.leliao.av;

import android.content.Context;

import com.meltavik.library.tencentAV.TencentAVCallback;
import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;

public class AvManager {
    /**
     * Shared instance, created lazily by getInstance and never cleared here.
     */
    private static AvManager mInstance = null;

    private TencentAVClient avClient = null;

    /**
     * Each direct construction builds its own client, separate from the shared instance.
     */
    public AvManager(Context mContext) {
        avClient = new TencentAVClient(mContext);
    }

    /**
     * The first call fixes the Context used for receiver registration; contexts passed on later
     * calls are ignored.
     */
    public static AvManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AvManager(context);
        }
        return mInstance;
    }


    /**
     * 开启音视频连接
     *
     * @param user_id                用户的昵称
     * @param tls_sign               starContext()的签名
     * @param iCreateContextCallback 开启通播回调接口
     */
    public void startContext(String user_id, String tls_sign,
                             TencentAVCallback.ICreateContextCallback iCreateContextCallback) {
        avClient.StartContext(user_id, tls_sign, iCreateContextCallback);
    }

    /**
     * 创建音视频房间
     *
     * @param iCreateRoomCallback 开启房间回调接口
     */
    public void enterRoom(int relationId, TencentAVCallback.ICreateRoomCallback iCreateRoomCallback) {
        avClient.EnterRoom(relationId, iCreateRoomCallback);
    }

    /**
     * 注销音视频连接
     */
    public void stopContext() {
        avClient.StopContext();
    }

    /**
     * 注销音视频对话连接
     *
     * @param iCloseRoomComplete 注销房间的回调接口
     */
    public void exitRoom(TencentAVCallback.ICloseRoomComplete iCloseRoomComplete) {
        avClient.ExitRoom(iCloseRoomComplete);
    }

    /**
     * 前后置摄像头切换
     *
     * @param iSwitchCameraCallback 实现前后置摄像头切换的回调
     */
    public void switchCamera(TencentAVCallback.ISwitchCameraCallback iSwitchCameraCallback) {
        avClient.SwitchCamera(iSwitchCameraCallback);
    }

    /**
     * 摄像头开关
     *
     * @param iSetOnOffCameraCallback 开/关前置摄像头的回调
     */
    public void setOnOffCamera(TencentAVCallback.ISetOnOffCameraCallback iSetOnOffCameraCallback) {
        avClient.SetOnOffCamera(iSetOnOffCameraCallback);
    }

    /**
     * Must precede startContext, enterRoom, exitRoom, switchCamera and setOnOffCamera if their
     * callbacks are to fire, since only broadcasts handled by this receiver invoke them.
     */
    public void registerTencentReceiver() {
        avClient.RegisterTencentReceiver();
    }

    public void unRegisterTencentReceiver() {
        avClient.UnRegisterTencentReceiver();
    }

    /**
     * The callback runs when the registered receiver gets an ACTION_RECEIVE_XMPP_REQUEST
     * broadcast; setting it again replaces the earlier one.
     */
    public void receiveXMPPRequest(TencentAVClient.IReceiverCallXMPPCallback iReceiverCallXMPPCallback) {
        avClient.receiverXMPPRequest(iReceiverCallXMPPCallback);
    }

    /**
     * Completion is reported by TIMAvManager through timCallBack directly, independent of receiver
     * registration.
     */
    public void startRecordVideo(int relationId, int roomId, TIMAvManager.RecordParam recordParam,
                                 TIMCallBack timCallBack) {
        avClient.RequestMultiVideoRecordStart(relationId, roomId, recordParam, timCallBack);
    }

    public void stopRecordVideo(int relationId, int roomId, TIMValueCallBack timCallBack) {
        avClient.RequestMultiVideoRecordStop(relationId, roomId, timCallBack);
    }

    /**
     * Returns the audio control's result code unchanged.
     */
    public int registAudioDataCallback(int dataSrc) {
        return avClient.registerAudioData(dataSrc);
    }
}
