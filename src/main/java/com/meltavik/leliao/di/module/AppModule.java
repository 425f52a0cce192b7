/*
 * Hands out the Application given to its constructor wherever a Context is injected, so an
 * injected Context lives as long as the app does.
 */
package com.meltavik.leliao.di.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/** What the whole app shares: the application context. */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }
}
