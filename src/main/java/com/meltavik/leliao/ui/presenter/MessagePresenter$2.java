/*
 * Observer that forwards a changed recent-contact list unchanged to the presenter's view, which is
 * cast to MessageView for this list callback. Nothing happens once the view is detached.
 */
package com.meltavik.leliao.ui.presenter;

import com.meltavik.leliao.ui.view.MessageView;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class MessagePresenter$2 implements Observer<List<RecentContact>> {
    final MessagePresenter presenter;

    MessagePresenter$2(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(List<RecentContact> contacts) {
        if(this.presenter.view != null) {
            ((MessageView)this.presenter.view).onRecentContactsChanged(contacts);
        }

    }
}
