/*
 * Title-bar base that adds a loading dialog and an option to keep the screen awake over the lock
 * screen. The loading dialog uses one LoadingHelper that is created on the first showLoading and
 * reused after that.
 */
package com.meltavik.leliao.ui.activity;

import android.view.Window;
import android.view.WindowManager;

import com.meltavik.leliao.ui.view.LoadingView;
import com.meltavik.leliao.util.LoadingHelper;

/**
 * 带title和loading的Activity的基类
 */
public abstract class BaseTitleLoadActivity extends BaseActivity implements LoadingView {

    LoadingHelper loadingHelper;

    @Override
    public void showLoading() {
        if (loadingHelper == null) {
            // Created on first use and then kept, so repeated show and hide calls work on the same
            // dialog.
            loadingHelper = new LoadingHelper(context);
        }
        loadingHelper.show();
    }

    @Override
    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    /**
     * The flags take effect only when this is called from a subclass. addFlags also applies the
     * change through the window, while the line before it only sets the flags on the attributes
     * object.
     */
    public void setTranslucentWindow() {
        Window window = getWindow();
        //保持屏幕常亮、点亮屏幕并解除锁屏
        window.getAttributes().flags |= (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

}
