package com.meltavik.leliao.di.component;

import com.meltavik.leliao.di.module.ActivityModule;

import dagger.Component;

/** Injects the NEW screens; add an inject line for each screen that calls inject(this). */
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
}
