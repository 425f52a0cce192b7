/*
 * Provides the fragment given at build time and looks up its Activity at each provision;
 * getActivity returns null while the fragment is detached.
 */
package com.meltavik.leliao.di.module;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Fragment provideFragment() {
        return fragment;
    }

    @Provides
    android.app.Activity provideActivity() {
        return fragment.getActivity();
    }
}
