package com.meltavik.leliao.di.component;

import com.meltavik.leliao.ui.activity.CourseCategoryActivity;
import com.meltavik.leliao.ui.activity.CourseInfoActivity;
import com.meltavik.leliao.ui.activity.CourseTeacherActivity;
import com.meltavik.leliao.ui.activity.ImageBrowseActivity;
import com.meltavik.leliao.ui.activity.StudyCourseActivity;
import com.meltavik.leliao.ui.activity.ViewCourseImageActivity;
import com.meltavik.leliao.di.module.ActivityModule;

import dagger.Component;

/** Injects the NEW screens; add an inject line for each screen that calls inject(this). */
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(CourseCategoryActivity activity);
    void inject(com.meltavik.leliao.ui.activity.TeacherFeekbackActivity activity);
    void inject(CourseInfoActivity activity);
    void inject(CourseTeacherActivity activity);
    void inject(StudyCourseActivity activity);
    void inject(ViewCourseImageActivity activity);
    void inject(com.meltavik.leliao.ui.activity.live.LiveDetailActivity activity);
    void inject(com.meltavik.leliao.ui.activity.live.LivePlayActivity activity);
    void inject(com.meltavik.leliao.ui.activity.LiveCommentActivity activity);
    void inject(ImageBrowseActivity activity);
}
