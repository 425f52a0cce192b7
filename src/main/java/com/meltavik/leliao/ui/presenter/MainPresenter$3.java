package com.meltavik.leliao.ui.presenter;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Observer of a single recent-contact change: a null contact or a detached view is ignored,
 * otherwise the presenter reloads its whole recent-contact list.
 */
class MainPresenter$3 implements Observer<RecentContact> {
    final MainPresenter presenter;

    MainPresenter$3(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(RecentContact contact) {
        if (contact != null && this.presenter.view != null) {
            this.presenter.refreshRecentContacts();
        }

    }
}
