/*
 * Exposes AppModule's Context to components that depend on this one.
 */
package com.meltavik.leliao.di.component;

import android.content.Context;

import com.meltavik.leliao.di.module.AppModule;

import dagger.Component;

@Component(modules = AppModule.class)
public interface AppComponent {
    Context context();
}
