package com.meltavik.leliao.ui.presenter;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class MessagePresenter$3 implements Observer<IMMessage> {
    final MessagePresenter this$0;

    MessagePresenter$3(MessagePresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onEvent(IMMessage message) {
        // Message status events are dropped while no view is attached.
        if(this.this$0.view != null) {
            this.this$0.view.onMessageChanged(message);
        }
    }
}
