package com.meltavik.library.tencentAV.control;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.av.sdk.AVContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the AV context and the room of the current call and reports each step as a
 * com.tencent.avsdk.ACTION_* broadcast (TencentAVClient turns them into callbacks). The SDK under it
 * is a stand-in without camera or renderer: every step succeeds at once and no video is drawn.
 */
public class QavsdkControl {
    private static final String ACTION = "com.tencent.avsdk.ACTION_";
    private final Context mContext;
    private AVContext mAVContext;
    private boolean mIsEnableCamera;
    private final List<String> mMemberList = new ArrayList<>();

    public QavsdkControl(Context context) {
        mContext = context;
    }

    private void send(String action, int result) {
        mContext.sendBroadcast(new Intent(ACTION + action).putExtra("av_error_result", result)
                .putExtra("result", result).putExtra("isEnable", mIsEnableCamera));
    }

    public int startContext(String identifier, String sig) {
        mAVContext = new AVContext();
        send("START_CONTEXT_COMPLETE", 0);
        return 0;
    }

    public void stopContext() {
        mAVContext = null;
        send("CLOSE_CONTEXT_COMPLETE", 0);
    }

    public AVContext getAVContext() {
        return mAVContext;
    }

    public AVAudioCtrl getAVAudioControl() {
        return mAVContext.getAudioCtrl();
    }

    public void enterRoom(int relationId, String roomRole) {
        send("ROOM_CREATE_COMPLETE", 0);
    }

    public void exitRoom() {
        mMemberList.clear();
        send("CLOSE_ROOM_COMPLETE", 0);
    }

    /** Sets up the video views under rootView; here the surface is ready at once. */
    public void onCreate(Application app, int layerId, int gridLayoutId, int glViewId, View rootView) {
        send("SURFACE_CREATED", 0);
    }

    public void onDestroy() {
        mIsEnableCamera = false;
    }

    public void toggleSwitchCamera() {
        send("SWITCH_CAMERA_COMPLETE", 0);
    }

    public int toggleEnableCamera() {
        mIsEnableCamera = !mIsEnableCamera;
        send("ENABLE_CAMERA_COMPLETE", 0);
        return 0;
    }

    public boolean getIsEnableCamera() {
        return mIsEnableCamera;
    }

    public List<String> getMemberList() {
        return mMemberList;
    }

    // The renderer draws nothing, so these view settings have nothing to act on.
    public void setIsInSwitchCamera(boolean isInSwitchCamera) {
    }

    public void setIsInOnOffCamera(boolean isInOnOffCamera) {
    }

    public void setSelfId(String identifier) {
    }

    public void setLocalHasVideo(boolean hasVideo, String identifier) {
    }

    public void setRemoteHasVideo(String identifier, int videoSrcType, boolean hasVideo) {
    }

    public void setNetType(int netType) {
    }

    public void setRotation(int rotation) {
    }

    public void setTargetIndex(int index, boolean visible) {
    }

    public void hideGLVideo() {
    }

    public void showGLVideo() {
    }

    public void onMemberChange() {
    }
}
