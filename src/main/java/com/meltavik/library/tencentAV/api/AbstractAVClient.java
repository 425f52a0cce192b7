/*
 * Declares, without implementing, the operations an audio/video client subclass must supply:
 * receiver registration, context start and stop, room entry and exit, camera control and
 * multi-party recording. Most take a callback object as a parameter instead of returning a value.
 */
package com.meltavik.library.tencentAV.api;

import com.meltavik.library.tencentAV.TencentAVCallback;
import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;

public abstract class AbstractAVClient {
    public abstract void  RegisterTencentReceiver();

    public abstract void  UnRegisterTencentReceiver();

    /**
     * The flag is an int, not a boolean, and this is the only method here that returns a value;
     * what that value means is left to the subclass.
     */
    public abstract int RegisterAudioDataCallback(int bRegister);

    public abstract void RequestMultiVideoRecordStart(int relationId, int roomId, TIMAvManager.RecordParam recordParam,TIMCallBack callBack);

    public abstract void RequestMultiVideoRecordStop(int relationId, int roomId,TIMValueCallBack callBack);

    public abstract void StartContext(String appId, String identifier, TencentAVCallback.ICreateContextCallback callback);

    public abstract void StopContext();

    public abstract void EnterRoom(int roomId, TencentAVCallback.ICreateRoomCallback callback);

    public abstract void ExitRoom(TencentAVCallback.ICloseRoomComplete callback);

    public abstract void SwitchCamera(TencentAVCallback.ISwitchCameraCallback callback);

    public abstract void SetOnOffCamera(TencentAVCallback.ISetOnOffCameraCallback callback);
}
