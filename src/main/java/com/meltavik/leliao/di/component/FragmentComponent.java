package com.meltavik.leliao.di.component;

import com.meltavik.leliao.di.module.FragmentModule;

import dagger.Component;

/** Injects the NEW fragments; add an inject line for each fragment that calls inject(this). */
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
}
