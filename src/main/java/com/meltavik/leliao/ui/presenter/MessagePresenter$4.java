package com.meltavik.leliao.ui.presenter;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Observer that hands one changed recent contact to the presenter's view, so the view updates a
 * single entry; null contacts and events arriving after the view is detached are ignored.
 */
class MessagePresenter$4 implements Observer<RecentContact> {
    final MessagePresenter presenter;

    MessagePresenter$4(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(RecentContact contact) {
        if(contact != null && this.presenter.view != null) {
            this.presenter.view.onRecentContactChanged(contact);
        }

    }
}
