/*
 * Connects the in-call screen to a text chat with the teacher, reusing the same message list and
 * input panels as the regular chat screen. startChat must run first: it builds the panels for a
 * one-to-one session keyed by the teacher's user id and registers the SDK observers, and the other
 * methods use the panels without null checks. toggleMessages and hideMessages switch the message
 * layout on CallScreen, pairing showing it with resumeChat and hiding it with pauseChat. Incoming
 * messages always reach the list, but the list is redrawn only while the layout is visible.
 * destroyChat unregisters the observers that startChat registered.
 */
package com.meltavik.leliao.ui.activity.call.manager;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.chat.input.InputPanel;
import com.meltavik.leliao.ui.activity.chat.input.MessageListPanel;
import com.meltavik.ntclib.lechat.module.ImRemoteExtenstion;
import com.meltavik.ntclib.session.module.SessionContainer;
import com.meltavik.ntclib.session.module.SessionProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 通话过程中的消息交互
 */

public class AVChatMsg implements SessionProxy {

    private Activity activity;

    public InputPanel inputPanel;
    protected MessageListPanel messageList; // 消息列表
    private AVChatMsg.InCommingMsgObserver incomingMsgObserver;
    private AVChatMsg.MessageReceiptObserver receiptObserver;

    CallScreen callScreen;
    /**
     * Recent-contact changes only refresh the unread badge when CallScreen has an unread view, so
     * a call screen without the badge ignores these events.
     */
    Observer<List<RecentContact>> recentContactObserver = (Observer<List<RecentContact>>) (List<RecentContact> messages) -> {
        if (callScreen.unreadView != null) {
            refreshRecentContacts();
        }
    };

    public AVChatMsg(CallScreen callScreen, Activity activity) {

        this.callScreen = callScreen;
        this.activity = activity;
    }

    /**
     * Calling this again reloads the existing panels with a new session container instead of
     * creating them again. It ends by registering the observers, so pauseChat, resumeChat and
     * destroyChat only work after it.
     */
    public void startChat() {
        ImRemoteExtenstion extenstion = new ImRemoteExtenstion();

        extenstion.role = "TEACHER";

       // The session is one-to-one with the teacher's user id, and the extension carries the role
       // "TEACHER".
       SessionContainer sessionCustomization = new SessionContainer(activity,String.valueOf(callScreen.teacher.user_id), SessionTypeEnum.P2P,this,extenstion);

        if (messageList == null) {
            messageList = new MessageListPanel(sessionCustomization, activity.getWindow().getDecorView(), false, false, true);
        } else {
            messageList.reload(sessionCustomization, null);
        }
        if (inputPanel == null) {
            inputPanel = new InputPanel(sessionCustomization, activity.getWindow().getDecorView(), activity);
        } else {
            inputPanel.reload(sessionCustomization);
        }

        inputPanel.prepare();

        observeMessages(true);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    // 注册或取消消息相关观察者
    public void observeMessages(boolean enable) {
        // Both observers are created once and kept, so the calls with enable=false pass the same
        // instances that were registered. The SDK needs the same instance to remove an observer.
        if (incomingMsgObserver == null) {
            incomingMsgObserver = new AVChatMsg.InCommingMsgObserver();
            receiptObserver = new AVChatMsg.MessageReceiptObserver();
        }

        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        // 注册最近联系人变更监听
        service.observeRecentContact(recentContactObserver, enable);
        service.observeReceiveMessage(incomingMsgObserver, enable);
        // 注册已读回执观察者
        service.observeMessageReceipt(receiptObserver, enable);
    }

    public class InCommingMsgObserver implements Observer<List<IMMessage>> {

        @Override
        public void onEvent(List<IMMessage> messages) {
            // Null or empty batches are ignored. The messages are always added to the list, but
            // the redraw is skipped while the chat layout is hidden; resumeChat together with
            // toggleMessages redraws it later.
            if (messages != null && !messages.isEmpty()) {
                messageList.onIncomingMessage(messages);

                if (callScreen.msgLayout.isShown()) {
                    refreshMessageList();
                }
            }
        }
    }

    @Override
    public boolean sendMessage(IMMessage message) {

        if (!isSendAllowed(message)) {
            return false;
        }

        // The message is added to the list straight away, without waiting for the send result.
        NIMClient.getService(MsgService.class).sendMessage(message, true);
        messageList.onMsgSend(message);

        return true;
    }


    protected boolean isSendAllowed(IMMessage message) {
        return true;
    }



    public void pauseChat() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        inputPanel.hideKeyboard();
        messageList.onPause();
    }

    public void refreshRecentContacts() {
        callScreen.presenter.refreshUnreadCount(callScreen.teacher.user_id);
    }

    /**
     * Marks the teacher's P2P session as the chatting account in the SDK; pauseChat clears it with
     * MSG_CHATTING_ACCOUNT_NONE. The volume keys then control the music stream.
     */
    public void resumeChat() {
        messageList.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(String.valueOf(callScreen.teacher.user_id), SessionTypeEnum.P2P);
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void destroyChat() {
        inputPanel.destroyed = true;
        messageList.onDestroy();
        // 取消注册未读消息接收观察者
        observeMessages(false);
    }


    @Override
    public void onInputPanelExpand() {
        messageList.scrollToBottom();
    }

    @Override
    public void collapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Returns false while the input panel is recording, so long clicks are blocked during a
        // recording.
        boolean send = !inputPanel.isRecording() ? true : false;
        return send;
    }

    public void refreshMessageList() {
        messageList.refreshMessageList();
    }

    public void updateMessageReceipts() {
        messageList.refreshReceipts();
    }

    public class MessageReceiptObserver implements Observer<List<MessageReceipt>> {

        @Override
        public void onEvent(List<MessageReceipt> list) {
            updateMessageReceipts();
        }
    }

    public void hideMessages() {
        // Hiding the messages shows the bottom bar again.
        callScreen.msgLayout.setVisibility(View.GONE);
        callScreen.msgToggleButton.setImageResource(R.mipmap.avchat_open_msg);
        callScreen.bottomBar.setVisibility(View.VISIBLE);
        inputPanel.hideKeyboard();
        // Also clears the SDK chatting account, so the teacher session no longer counts as on
        // screen while the panel is hidden.
        pauseChat();
    }

    public void toggleMessages() {
        // isShown is true only when the layout and all its ancestors are visible, so a hidden
        // parent makes this branch open the chat.
        if (!callScreen.msgLayout.isShown()) {
            resumeChat();
            refreshMessageList();
            callScreen.msgLayout.setVisibility(View.VISIBLE);
            callScreen.msgToggleButton.setImageResource(R.mipmap.avchat_close_msg);
        } else if (callScreen.msgLayout.isShown()) {
            hideMessages();
        }
    }


}
