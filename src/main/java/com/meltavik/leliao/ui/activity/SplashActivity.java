/*
 * Shows the version name, then after a delay on the main thread picks the next screen and
 * finishes.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.SPUtil;

/**
 * The launcher: shows the version for a moment, then the guide on the first run, else the main
 * screen while the stored login holds, or the login screen.
 */
public class SplashActivity extends BaseActivity {
    /**
     * The number of milliseconds the splash stays up before goOn runs.
     */
    static final long DELAY = 1500;

    @BindView(R.id.tvVersionName) TextView tvVersionName;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable goOn = new Runnable() {
        @Override
        public void run() {
            // The guide flag is checked first, so a first run shows the guide even with a valid
            // stored login; only after that does the login state choose between main and login.
            Class<?> next = !SPUtil.get(SplashActivity.this, GuideActivity.SP_GUIDE_SHOWN, false) ? GuideActivity.class
                    : AccountUtils.getInstance(SplashActivity.this).isLoginAndNoExpires() ? MainActivity.class
                    : LoginActivity.class;
            startActivity(new Intent(SplashActivity.this, next));
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        tvVersionName.setText("V" + CommonUtils.getVersionName(this));
        handler.postDelayed(goOn, DELAY);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops a closed splash from still starting the next screen
        // after the delay.
        handler.removeCallbacks(goOn);
        super.onDestroy();
    }
}
