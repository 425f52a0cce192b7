/*
 * Observer of recent-contact list changes that asks the owning MainPresenter to reload its recent
 * contacts, but only while the presenter still has a view attached.
 */
package com.meltavik.leliao.ui.presenter;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class MainPresenter$2 implements Observer<List<RecentContact>> {
    final MainPresenter presenter;

    MainPresenter$2(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(List<RecentContact> contacts) {
        if (this.presenter.view != null) {
            this.presenter.refreshRecentContacts();
        }

    }
}
