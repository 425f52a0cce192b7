/*
 * Loads the day lists of live classes from the LiveApi singleton and, once they arrive, drives a
 * one-minute tick on the main thread that tells the view to redraw. The server time from each
 * answer goes into a static field of LiveHomeFragment, so every instance of that fragment sees it.
 * detachView removes the pending tick and clears the view.
 */
package com.meltavik.leliao.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meltavik.leliao.api.LiveApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.fragment.LiveHomeFragment;
import com.meltavik.leliao.ui.view.LiveHomeView;
import com.meltavik.leliaolib.entity.LiveShowEntity;

import java.util.List;

import javax.inject.Inject;

/** Loads the live classes by day and ticks once a minute. */
public class LiveHomePresenter {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveHomeView view;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (view == null) return;
            view.onTimeTick();
            handler.postDelayed(this, 60 * 1000);
        }
    };

    @Inject
    public LiveHomePresenter(Context context) {
        this.context = context;
    }

    public void attachView(LiveHomeView view) {
        this.view = view;
    }

    public void detachView() {
        handler.removeCallbacks(tick);
        view = null;
    }

    public void loadLiveShows() {
        // Expects attachView to have run, since the loading state is set before the request.
        view.showLoading();
        LiveApi.getInstance(context).getLiveShows(new IApiCallback<List<LiveShowEntity>>() {
            @Override
            public void onComplete(Result<List<LiveShowEntity>> result) {
                if (view == null) return;
                if (result.isError() || result.data == null) {
                    view.showError();
                    return;
                }
                // The server's clock, advanced a minute per tick: the time the lists and classes go by.
                LiveHomeFragment.timeOffset = result.server_time * 1000;
                // Each successful load restarts the tick, so repeated loads never leave two ticks
                // posted; the first tick comes a minute after the data.
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, 60 * 1000);
                view.showContent();
                view.showLiveShows(result.data);
            }
        });
    }
}
