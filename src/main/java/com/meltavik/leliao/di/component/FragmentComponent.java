package com.meltavik.leliao.di.component;

import com.meltavik.leliao.ui.fragment.AllCourseFragment;
import com.meltavik.leliao.ui.fragment.CourseFragment;
import com.meltavik.leliao.ui.fragment.CourseListFragment;
import com.meltavik.leliao.ui.fragment.PackageFragment;
import com.meltavik.leliao.di.module.FragmentModule;
import com.meltavik.leliao.ui.fragment.BaseFragment;

import dagger.Component;

/**
 * Injects the NEW fragments. inject(BaseFragment) serves the fragments without @Inject fields; a
 * fragment with @Inject fields needs its own inject line, added once it compiles.
 */
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    void inject(BaseFragment fragment);
    void inject(AllCourseFragment fragment);
    void inject(CourseFragment fragment);
    void inject(CourseListFragment fragment);
    void inject(com.meltavik.leliao.ui.fragment.LiveHomeFragment fragment);
    void inject(com.meltavik.leliao.ui.fragment.LiveListFragment fragment);
    void inject(com.meltavik.leliao.ui.activity.live.LiveJSPlayFragment fragment);
    void inject(com.meltavik.leliao.ui.fragment.FMHotFragment fragment);
    void inject(PackageFragment fragment);
}
