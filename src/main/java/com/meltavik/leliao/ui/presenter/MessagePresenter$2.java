package com.meltavik.leliao.ui.presenter;

import com.meltavik.leliao.ui.view.MessageView;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class MessagePresenter$2 implements Observer<List<RecentContact>> {
    final MessagePresenter this$0;

    MessagePresenter$2(MessagePresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onEvent(List<RecentContact> contacts) {
        // The changed contacts go straight to the view; events arriving after the view is detached
        // are dropped.
        if(this.this$0.view != null) {
            ((MessageView)this.this$0.view).onRecentContactsChanged(contacts);
        }

    }
}
