/*
 * Forwards five call notifications from the AVChat SDK to one CallControlListener: callee
 * acknowledgement, control commands, hang-up, auto hang-up caused by a local phone call, and
 * timeout. startObserving creates new observer objects and registers them. stopObserving
 * unregisters whatever objects the fields hold at that moment, so it is meant to follow
 * startObserving. Each observer does no work of its own except dropping null control events.
 */
package com.meltavik.leliao.ui.activity.call.manager;

import com.meltavik.ntclib.avchat.CallControlListener;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;

/**
 * 网络通话期间的各种情况监听
 */

public class AVChatObserver {

    private CallControlListener listener;
    private CallHangupObserver callHangupObserver;
    private AutoHangUpForLocalPhoneObserver autoHangUpObserver;
    private TimeOutObserver timeOutObserver;
    private CallControlObserver callControlObserver;
    private CallAckObserver callAckObserver;

    public AVChatObserver(CallControlListener listener) {
        this.listener = listener;
    }

    /**
     * 注册或取消通话监听
     */
    private void setObserving(boolean on) {
        // Each registration uses the current field value, so the same call with on=false removes
        // the instances that startObserving registered.
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, on);
        AVChatManager.getInstance().observeControlNotification(callControlObserver,
                on);
        /**
         * 呼叫结束通知
         */
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver,
                on);
        /**
         * 因本地电话导致的自动挂断通知
         */
        AVChatManager.getInstance().observeAutoHangUpForLocalPhone(autoHangUpObserver,
                on);
        /**
         * 超时通知
         */
        AVChatManager.getInstance().observeTimeoutNotification(timeOutObserver, on);
    }


    /**
     * 注册通话监听
     */
    public void startObserving() {
        // Fresh instances are built on each start, and the fields keep them so that stopObserving
        // can pass them back to the SDK.
        callAckObserver = new CallAckObserver();
        callControlObserver = new CallControlObserver();
        callHangupObserver = new CallHangupObserver();
        autoHangUpObserver = new AutoHangUpForLocalPhoneObserver();
        timeOutObserver = new TimeOutObserver();

        setObserving(true);
    }

    /**
     * 取消通话监听
     */
    public void stopObserving() {
        setObserving(false);

    }

    /**
     * 超时通知的观察者
     */
    public class TimeOutObserver implements Observer<AVChatTimeOutEvent> {

        @Override
        public void onEvent(AVChatTimeOutEvent timeout) {

            listener.onCallTimeout(timeout);
        }
    }

    /**
     * 因本地电话导致自动挂断的观察者
     */
    public class AutoHangUpForLocalPhoneObserver implements Observer<Integer> {

        @Override
        public void onEvent(Integer code) {

            listener.onIntegerEvent(code);

        }
    }

    /**
     * 通话结束的监听观察者
     */
    public class CallHangupObserver implements Observer<AVChatCommonEvent> {

        @Override
        public void onEvent(AVChatCommonEvent event) {

            listener.onCallHangup(event);
        }
    }

    /**
     * 网络通话控制命令的监听
     */
    public class CallControlObserver implements Observer<AVChatControlEvent> {
        @Override
        public void onEvent(AVChatControlEvent event) {
            // Null control events are dropped before they reach the listener; the other observers
            // forward their events as they arrive.
            if (event == null)
                return;

            listener.onControlEvent(event);


        }
    }

    /**
     * 网络通话被叫方应答的监听
     */
    public class CallAckObserver implements Observer<AVChatCalleeAckEvent> {

        @Override
        public void onEvent(AVChatCalleeAckEvent event) {
            listener.onCalleeAck(event);

        }
    }


}
