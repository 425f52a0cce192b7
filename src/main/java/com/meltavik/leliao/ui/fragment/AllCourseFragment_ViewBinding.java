/*
 * Binds the course tab strip and pager on top of the base fragment's title bindings, and nulls
 * them after the base unbind.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.CourseTab;

public class AllCourseFragment_ViewBinding<T extends AllCourseFragment> extends BaseFragment_ViewBinding<T> {
    public AllCourseFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Both views are required, so a missing id or a view of the wrong class throws while
        // binding.
        target.allCourseTab = Utils.findRequiredViewAsType(source, R.id.allCourseTab, "field 'allCourseTab'", CourseTab.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind because the base unbind sets this.target to null.
        T target = this.target;
        super.unbind();

        target.allCourseTab = null;
        target.viewPager = null;
    }
}
