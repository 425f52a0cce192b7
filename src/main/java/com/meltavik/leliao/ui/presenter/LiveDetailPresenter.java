/*
 * Runs a once-a-second countdown on the main thread toward a class's start, measured against the
 * server's clock, and asks the server to enter the class. The tick reads the start time and clock
 * anchor that startCountDown stores, then posts itself again until time is up and calls
 * startEnterLive. detachView removes the pending tick and clears the view, which also makes any
 * tick that still runs return at once.
 */
package com.meltavik.leliao.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.meltavik.leliao.api.LiveApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.LiveDetailView;
import com.meltavik.leliao.util.DateUtil;
import com.meltavik.leliaolib.entity.LiveEntity;

import java.util.Locale;

import javax.inject.Inject;

/** Counts down to a class's start each second, then enters it. */
public class LiveDetailPresenter {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveDetailView view;
    /**
     * startMillis is the start; serverAt and localAt pair a server clock reading with the
     * elapsedRealtime at which it was taken.
     */
    private long startMillis, serverAt, localAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (view == null) return;
            // Server time now is serverAt plus the monotonic time elapsed since localAt, so
            // changing the device clock does not move the countdown. Example: a start 90000 ms
            // after serverAt with 5000 ms elapsed leaves 85000 ms, shown as 00:01:25.
            long left = startMillis - (serverAt + SystemClock.elapsedRealtime() - localAt);
            if (left <= 0) {
                view.startEnterLive();
                return;
            }
            long s = left / 1000;
            view.updateCountDown(String.format(Locale.CHINA, "距离开课还有 %02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Inject
    public LiveDetailPresenter(Context context) {
        this.context = context;
    }

    public void attachView(LiveDetailView view) {
        this.view = view;
    }

    public void detachView() {
        handler.removeCallbacks(tick);
        view = null;
    }

    /** serverTime: the server's clock in ms when the class was opened (0: this device's clock). */
    public void startCountDown(String startAt, String endAt, long serverTime) {
        startMillis = DateUtil.toMillis(startAt);
        serverAt = serverTime > 0 ? serverTime : System.currentTimeMillis();
        localAt = SystemClock.elapsedRealtime();
        // Removing the pending tick first keeps a second call from running two countdowns at once.
        handler.removeCallbacks(tick);
        tick.run();
    }

    public void enterLive(String liveId) {
        LiveApi.getInstance(context).enter(liveId, new IApiCallback<LiveEntity>() {
            @Override
            public void onComplete(Result<LiveEntity> result) {
                if (view == null) return;
                view.dismissLoading();
                if (result.isError() || result.data == null) {
                    view.showEnterLiveFail(result.error_msg);
                } else {
                    // The server's clock, by which the player tells a class that has ended.
                    result.data.server_time = result.server_time * 1000;
                    view.openLivePlay(result.data);
                }
            }
        });
    }

    public void shareLive(int liveId) {
        LiveApi.getInstance(context).share(liveId, 0, new IApiCallback<Object>() {
            @Override
            public void onComplete(Result<Object> result) {
            }
        });
    }
}
