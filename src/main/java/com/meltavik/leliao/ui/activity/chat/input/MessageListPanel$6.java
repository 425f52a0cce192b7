/*
 * Relays every attachment progress event unchanged to its panel's onAttachmentProgressChange;
 * unlike the message observer, it applies no session check before forwarding.
 */
package com.meltavik.leliao.ui.activity.chat.input;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;

class MessageListPanel$6
implements Observer<AttachmentProgress> {
    final MessageListPanel panel;

    MessageListPanel$6(MessageListPanel messageListPanel) {
        this.panel = messageListPanel;
    }

    @Override
    public void onEvent(AttachmentProgress attachmentProgress) {
        this.panel.onAttachmentProgressChange(attachmentProgress);
    }
}
