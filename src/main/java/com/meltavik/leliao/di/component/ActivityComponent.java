/*
 * Dagger component for screens: it takes the Context from AppComponent and the Activity from
 * ActivityModule. Dagger generates DaggerActivityComponent, whose builder must receive both an
 * AppComponent and an ActivityModule, because the module has no no-argument constructor. Each
 * inject method fills the @Inject fields of that exact class.
 */
package com.meltavik.leliao.di.component;

import com.meltavik.leliao.ui.activity.CardCourseActivity;
import com.meltavik.leliao.ui.activity.CardInfoActivity;
import com.meltavik.leliao.ui.activity.CourseCategoryActivity;
import com.meltavik.leliao.ui.activity.MyCardActivity;
import com.meltavik.leliao.ui.activity.MyLeCoinActivity;
import com.meltavik.leliao.ui.activity.MyPackageActivity;
import com.meltavik.leliao.ui.activity.PackageRecordActivity;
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
    /**
     * Dagger picks the overload by the argument's static type, so a screen must call inject(this)
     * from its own class, not through a supertype.
     */
    void inject(CardCourseActivity activity);
    void inject(CardInfoActivity activity);
    void inject(CourseCategoryActivity activity);
    void inject(com.meltavik.leliao.ui.activity.TeacherFeekbackActivity activity);
    void inject(CourseInfoActivity activity);
    void inject(CourseTeacherActivity activity);
    void inject(MyCardActivity activity);
    void inject(MyLeCoinActivity activity);
    void inject(MyPackageActivity activity);
    void inject(PackageRecordActivity activity);
    void inject(StudyCourseActivity activity);
    void inject(ViewCourseImageActivity activity);
    void inject(com.meltavik.leliao.ui.activity.live.LiveDetailActivity activity);
    void inject(com.meltavik.leliao.ui.activity.live.LivePlayActivity activity);
    void inject(com.meltavik.leliao.ui.activity.LiveCommentActivity activity);
    void inject(ImageBrowseActivity activity);
}
