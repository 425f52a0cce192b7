package com.meltavik.leliao.ui.presenter;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/**
 * Observer of connection status codes that tells the presenter's view the login is invalid when
 * the code says auto-login won't resume, unless no view is attached.
 */
class MainPresenter$4 implements Observer<StatusCode> {
    final MainPresenter presenter;

    MainPresenter$4(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(StatusCode code) {
        if (code.wontAutoLogin() && this.presenter.view != null) {
            this.presenter.view.onLoginInvalid(code);
        }

    }
}
