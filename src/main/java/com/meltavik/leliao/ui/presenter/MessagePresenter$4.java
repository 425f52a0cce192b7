package com.meltavik.leliao.ui.presenter;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class MessagePresenter$4 implements Observer<RecentContact> {
    final MessagePresenter this$0;

    MessagePresenter$4(MessagePresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onEvent(RecentContact contact) {
        // Events carrying a null contact, or arriving with no view attached, are ignored.
        if(contact != null && this.this$0.view != null) {
            this.this$0.view.onRecentContactChanged(contact);
        }

    }
}
