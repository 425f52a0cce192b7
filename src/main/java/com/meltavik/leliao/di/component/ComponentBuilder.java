package com.meltavik.leliao.di.component;

/** The name the base screens build their ActivityComponent by: Dagger's generated builder. */
public final class ComponentBuilder {
    private ComponentBuilder() {
    }

    public static DaggerActivityComponent.Builder builder() {
        return DaggerActivityComponent.builder();
    }
}
