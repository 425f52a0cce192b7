/*
 * Shows the student side of a chat session: message list, input panel, and a title showing the
 * peer's name and role. The session id and type come from the intent extras that start() sets, and
 * initSession builds the panels, loads the peer's info and registers the message observers. A peer
 * with the TEACHER role gets a camera icon on the title's right view. Tapping it runs checks for
 * an existing call, the network, Wi-Fi and permissions, then calls presenter.checkCall. startCall,
 * a ChatView callback, then opens CallActivity. onResume and onPause mark this session as the SDK
 * chatting account and clear it, and onDestroy unregisters the observers.
 */
package com.meltavik.leliao.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.BaseSwipeTitleLoadActivity;
import com.meltavik.leliao.ui.activity.call.CallActivity;
import com.meltavik.leliao.ui.activity.call.manager.CallManager;
import com.meltavik.leliao.ui.activity.chat.input.InputPanel;
import com.meltavik.leliao.ui.activity.chat.input.MessageListPanel;
import com.meltavik.leliao.ui.presenter.ChatPresenter;
import com.meltavik.leliao.ui.view.ChatView;
import com.meltavik.leliao.util.DensityUtil;
import com.meltavik.leliao.util.NetworkUtil;
import com.meltavik.leliao.util.PermissionUtil;
import com.meltavik.leliao.util.acp.PermissionListener;
import com.meltavik.leliao.util.dialog.DialogUtil;
import com.meltavik.leliaolib.entity.CheckCallData;
import com.meltavik.leliaolib.entity.TeacherEntity;
import com.meltavik.leliaolib.util.ConversationType;
import com.meltavik.ntclib.cache.UserInfoCache;
import com.meltavik.ntclib.lechat.module.ImRemoteExtenstion;
import com.meltavik.ntclib.session.module.SessionContainer;
import com.meltavik.ntclib.session.module.SessionProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

import javax.inject.Inject;

/**
 * 聊天
 */

public class ChatActivity extends BaseSwipeTitleLoadActivity implements ChatView, SessionProxy {

    @Inject
    ChatPresenter presenter;

    protected InputPanel inputPanel;
    protected MessageListPanel messageList;
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    NimUserInfo userInfo;
    /**
     * Non-empty batches are added to the list and redrawn at once, because this screen has no
     * hidden state like the in-call chat.
     */
    Observer<List<IMMessage>> incomingMsgObserver = messages -> {
        if (messages != null && !messages.isEmpty()) {
            messageList.onIncomingMessage(messages);
            refreshMessageList();
        }
    };
    private Observer<List<MessageReceipt>> receiptObserver = (messages) -> refreshMessageReceipts();

    /**
     * The extra keys "sessionId" and "sessionType" must match the ones initSession reads. The
     * session type travels as a Serializable enum.
     */
    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("sessionType", sessionType);
        context.startActivity(intent);
    }

    private void observeMessages(boolean enable) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMsgObserver, enable);
        service.observeMessageReceipt(receiptObserver, enable);
    }

    private void loadUserInfo() {
        if (tvTitleTitle == null || tvTitleRight == null) {
            return;
        }
        // Uses the cached user info when there is one; otherwise asks the presenter to fetch it,
        // and setUserInfo stores info handed to the view and redraws the title.
        userInfo = UserInfoCache.getInstance().getUserInfo(sessionId);
        if (userInfo == null) {
            presenter.fetchUserInfo(sessionId);
        } else {
            updateTitle();
        }
    }

    private void updateTitle() {
        if (tvTitleTitle == null || tvTitleRight == null || userInfo == null) {
            return;
        }
        tvTitleTitle.setText(userInfo.getName());
        if (userInfo.getExtensionMap() != null) {
            String role = (String) userInfo.getExtensionMap().get("role");
            // Only a TEACHER peer gets the camera drawable on the right title view, and
            // onButterKit checks for that drawable before starting a call, so only teachers can be
            // called from here. SYSTEM gets an official flag and no call icon.
            if ("TEACHER".equals(role)) {
                tvTitleTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.teacher_flag), null);
                tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.nim_avchat_camera_selector), null, null, null);
            } else if ("SYSTEM".equals(role)) {
                tvTitleTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.official_flag), null);
            }
        }
        tvTitleTitle.setCompoundDrawablePadding(DensityUtil.dip2px(context, 3.f));
    }

    private void refreshMessageList() {
        messageList.refreshMessageList();
    }

    @Override
    public void startCall(CheckCallData checkCallData, TeacherEntity mTeacherEntity) {
        // The call starts only when the peer's info has loaded; otherwise a call-failed toast is
        // shown. The conversation type is set to NORMAL_CALL before CallActivity takes the data.
        if (userInfo != null) {
            checkCallData.conversationType = ConversationType.NORMAL_CALL;
            CallActivity.startCall(context, mTeacherEntity, checkCallData);
        } else {
            showToast(getString(R.string.avchat_call_failed));
        }
    }

    @Override
    public void setUserInfo(NimUserInfo userInfo) {
        this.userInfo = userInfo;
        updateTitle();
    }

    @Override
    public void collapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    protected void initSession() {
        presenter.attachView(this);
        // Reads the extras written by start(). The extension marks this side as "STUDENT", unlike
        // the in-call chat, which uses "TEACHER".
        sessionId = getIntent().getStringExtra("sessionId");
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("sessionType");
        ImRemoteExtenstion extenstion = new ImRemoteExtenstion();
        extenstion.role = "STUDENT";
        SessionContainer sessionCustomization = new SessionContainer(this, sessionId, sessionType, this, extenstion);
        if (messageList == null) {
            messageList = new MessageListPanel(sessionCustomization, getWindow().getDecorView(), false, false, false);
        } else {
            messageList.reload(sessionCustomization, null);
        }
        if (inputPanel == null) {
            inputPanel = new InputPanel(sessionCustomization, getWindow().getDecorView(), context);
        } else {
            inputPanel.reload(sessionCustomization);
        }
        loadUserInfo();
        observeMessages(true);
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isSendAllowed(message)) {
            return false;
        }

        // When the send reports code 200 and the peer's role is SYSTEM, the presenter is told
        // about the sent message. A failed send or another role triggers nothing.
        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int i, Void aVoid, Throwable throwable) {
                if (i == 200 && userInfo != null && userInfo.getExtensionMap() != null && "SYSTEM".equals(userInfo.getExtensionMap().get("role"))) {
                    presenter.onSystemMessageSent(message);
                }
            }
        });
        // The message goes into the list right away, before the callback above runs.
        messageList.onMsgSend(message);

        return true;
    }


    protected boolean isSendAllowed(IMMessage message) {
        return true;
    }


    @Override
    public boolean isLongClickEnabled() {
        boolean send = !inputPanel.isRecording() ? true : false;
        return send;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_chat;
    }

    @Override
    public void injectComponent() {
        component.inject(this);
    }

    @Override
    public void onInputPanelExpand() {
        messageList.scrollToBottom();
    }

    public boolean consumeBackPress() {
        // The input panel gets the first chance to take the back press. Because of short-circuit
        // evaluation, the message list is asked only if the panel did not collapse, and the
        // activity closes only if neither used it.
        return inputPanel.collapse(true) ||
                messageList.onBackPressed();
    }

    public void refreshMessageReceipts() {
        messageList.refreshReceipts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!consumeBackPress()) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tvTitleRight)
    public void onButterKit(View view) {
        if (CallManager.getInstance().isCalling()) {
            showToast(getString(R.string.calling_cannot_call));
            return;
        }
        if (!NetworkUtil.isConnected(context)) {
            showToast(getString(R.string.net_error));
            return;
        }
        // Skips the tap when the right title view has no left drawable. updateTitle sets that
        // drawable only for TEACHER peers.
        if (tvTitleRight == null || tvTitleRight.getCompoundDrawables()[0] == null) {
            return;
        }
        // On a non-Wi-Fi connection a warning dialog comes first. Only its right-button callback
        // goes on to requestCallPermission; the left one does nothing.
        if (!NetworkUtil.isWifi(context)) {
            DialogUtil.createDialog(context, getString(R.string.call_net_tip_title),
                    getString(R.string.net_type_warning), getString(R.string.continue_call),
                    getString(R.string.cancel), false, new DialogUtil.DialogCallback() {
                        @Override
                        public void onLeftClick() {
                        }

                        @Override
                        public void onRightClick() {
                            requestCallPermission();
                        }
                    }).show();
            return;
        }
        requestCallPermission();
    }

    private void requestCallPermission() {
        PermissionUtil.requestCallPermissions(this, new PermissionListener() {
            @Override
            public void onGranted() {
                // Below Android 6.0 permissions are granted at install time, so audio access is
                // checked again through PermissionUtil before any call type is offered.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (!PermissionUtil.hasAudioPermission()) {
                        showDialog(R.string.audio_permission_refuse);
                        return;
                    }
                }
                DialogUtil.showCallTypeDialog(context, new DialogUtil.DialogCallback() {
                        @Override
                        public void onLeftClick() {
                            presenter.checkCall(sessionId, "audio");
                        }

                        @Override
                        public void onRightClick() {
                            // A video call also needs camera permission, while an audio call goes
                            // ahead without this check.
                            if (!PermissionUtil.hasCameraPermission()) {
                                showDialog(R.string.camera_permission_refuse);
                                return;
                            }
                            presenter.checkCall(sessionId, "video");
                        }
                });
            }

            @Override
            public void onDenied(List<String> list) {

            }
        });
    }

    public void showDialog(int messageId){
        DialogUtil.showTipDialog(context, "提示", getString(messageId), getString(R.string.know_that),false, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageList.onDestroy();
        // Unregisters the same observer instances that initSession registered, then detaches the
        // presenter attached there.
        observeMessages(false);
        presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the chatting account tells the SDK that no session is on screen while this
        // activity is paused.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageList.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        messageList.onResume();
        // Marks this session as the one being viewed again, using the id and type read in
        // initSession.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
