/*
 * Looks up the pager and the tab bar in the inflated layout and stores them on the activity after
 * the base bindings have run. On unbind it runs the base unbind first and then clears both fields
 * through the reference taken beforehand.
 */
package com.meltavik.leliao.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.CourseTab;

public class  MyPackageActivity_ViewBinding<T extends MyPackageActivity> extends BaseActivity_ViewBinding<T> {

    public MyPackageActivity_ViewBinding(T t, View source) {
        super(t, source);

        // Throws if the layout has no view with this id or the view has another type; the quoted
        // text names the field in that error.
        t.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        t.allCourseTab = Utils.findRequiredViewAsType(source, R.id.allCourseTab, "field 'allCourseTab'", CourseTab.class);
    }

    @Override
    public void unbind() {
        T t = target;

        super.unbind();

        t.viewPager                  = null;
        t.allCourseTab               = null;
    }
}
