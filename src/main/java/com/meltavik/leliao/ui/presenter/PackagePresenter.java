/*
 * Listens on the app event bus for a recharge success while a view is attached, and then asks the
 * view for its second page. attachView subscribes and detachView unsubscribes, so the two must be
 * called in that order.
 */
package com.meltavik.leliao.ui.presenter;

import com.meltavik.leliao.ui.view.PackageView;
import com.meltavik.leliao.util.event.RechargeSuccessEvent;
import com.meltavik.leliaolib.util.AppEventBus;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

/** The package screen: once a package is paid for, it turns to the owned packages. */
public class PackagePresenter {
    private PackageView view;
    private Subscription paid;

    @Inject
    public PackagePresenter() {
    }

    public void attachView(PackageView view) {
        this.view = view;
        paid = AppEventBus.getDefault().toObservable(RechargeSuccessEvent.class).subscribe(new Action1<RechargeSuccessEvent>() {
            @Override
            public void call(RechargeSuccessEvent event) {
                // The field is read when the event arrives, so an event after detach does nothing.
                if (PackagePresenter.this.view != null) PackagePresenter.this.view.showSecondPage();
            }
        });
    }

    public void detachView() {
        if (paid != null) paid.unsubscribe();
        view = null;
    }
}
