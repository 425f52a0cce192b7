package com.meltavik.leliao.ui.presenter;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Observer that passes each changed message to the presenter's view, dropped when no view is
 * attached; unlike the contact observers, a null message is not filtered out.
 */
class MessagePresenter$3 implements Observer<IMMessage> {
    final MessagePresenter presenter;

    MessagePresenter$3(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(IMMessage message) {
        if(this.presenter.view != null) {
            this.presenter.view.onMessageChanged(message);
        }
    }
}
