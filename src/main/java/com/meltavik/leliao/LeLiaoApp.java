/*
 * Sets up the app-wide objects once, when the process starts, and hands them out to the rest of
 * the app. onCreate stores the instance for the static getter, builds the dependency graph, points
 * every server address at the host from resources and starts the video library. The request queue
 * is built only on first use, and the floating-window parameters are one shared object.
 */
package com.meltavik.leliao;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.meltavik.leliao.di.component.AppComponent;
import com.meltavik.leliao.di.component.DaggerAppComponent;
import com.meltavik.leliao.di.module.AppModule;

/** The one Application: sets up what the screens expect at start. */
public class LeLiaoApp extends Application {
    private static LeLiaoApp sInstance;
    private RequestQueue mRequestQueue;
    private AppComponent appComponent;

    public static LeLiaoApp getsInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getsInstance returns null until this line has run, so it comes first in onCreate.
        sInstance = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        Config.setHost(getString(R.string.api_host));
        com.meltavik.library.tencentAV.AVLibConfig.init(this);
    }

    /** One LayoutParams for the floating icon of a minimised call (FloatView changes it in place). */
    private final android.view.WindowManager.LayoutParams mWindowParams = new android.view.WindowManager.LayoutParams();

    public android.view.WindowManager.LayoutParams getWindowManagerLayoutParams() {
        return mWindowParams;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public RequestQueue getRequestQueue() {
        // Built lazily on the first call; until then cancelPendingRequests finds no queue and does
        // nothing.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
