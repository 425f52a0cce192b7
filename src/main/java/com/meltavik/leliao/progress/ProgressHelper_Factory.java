/*
 * Supplies a new ProgressHelper on every get() call, through the single enum constant that
 * create() returns.
 */
package com.meltavik.leliao.progress;

import dagger.internal.Factory;

public enum ProgressHelper_Factory implements Factory<ProgressHelper> {
    INSTANCE;

    public static Factory<ProgressHelper> create() {
        return INSTANCE;
    }

    @Override
    public ProgressHelper get() {
        return new ProgressHelper();
    }
}
