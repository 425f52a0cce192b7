/*
 * Resumes a call when its notification is tapped. On a resume_call broadcast it reads the teacher,
 * call type, call data and check data from the intent. Only if all four are present does it open
 * the call screen and stop the floating-window service's call. If any extra is missing, the
 * broadcast does nothing.
 */
package com.meltavik.leliao.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavik.leliao.constant.AVChatControl;
import com.meltavik.leliao.ui.activity.call.CallActivity;
import com.meltavik.leliao.ui.service.FloatWindowService;
import com.meltavik.leliaolib.entity.CheckCallData;
import com.meltavik.leliaolib.entity.TeacherEntity;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * 点击来电通知栏的广播接收
 */

public class NotificationClickReceiver extends BroadcastReceiver {
    /**
     * These fields hold the extras of the most recent resume_call broadcast and are not cleared
     * afterwards.
     */
    TeacherEntity teacherEntity;
    AVChatControl callType;
    AVChatData    avChatData;
    CheckCallData checkCallData;

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "resume_call":
                teacherEntity = intent.getParcelableExtra("KEY_TEACHER_ENTITY");
                callType = (AVChatControl) intent.getSerializableExtra("KEY_CALL_TYPE");
                avChatData = (AVChatData) intent.getSerializableExtra("KEY_AVCHAT_DATA");
                checkCallData = intent.getParcelableExtra("KEY_CHECK_DATA");
                if (teacherEntity != null && callType != null && avChatData != null && checkCallData != null) {
                    // The call screen is started before the floating call is stopped, and the true
                    // and 0 arguments are passed as fixed values.
                    CallActivity.startCallFromRequest(context, teacherEntity, callType, true, avChatData, 0, checkCallData);
                    FloatWindowService.getInstance().stopCall();
                }
                break;
        }
    }
}
