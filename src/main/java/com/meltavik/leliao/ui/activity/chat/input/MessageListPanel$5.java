/*
 * Forwards each message change event to its panel's onMessageChanged, dropping any message that
 * the panel's isCurrentSessionMessage check rejects, so changes from other sessions never reach
 * the panel.
 */
package com.meltavik.leliao.ui.activity.chat.input;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class MessageListPanel$5
implements Observer<IMMessage> {
    final MessageListPanel panel;

    MessageListPanel$5(MessageListPanel messageListPanel) {
        this.panel = messageListPanel;
    }

    @Override
    public void onEvent(IMMessage iMMessage) {
        if (!this.panel.isCurrentSessionMessage(iMMessage)) {
            return;
        }
        this.panel.onMessageChanged(iMMessage);
    }
}
