/*
 * Binds the radio group, pager and search icon of the course screen on top of the base title
 * bindings, and sends taps on the icon to searchClick through a debouncing listener. All three
 * views are required.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.ViewPagerNoScroll;

public class CourseFragment_ViewBinding<T extends CourseFragment> extends BaseFragment_ViewBinding<T> {
    private View searchView;

    public CourseFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.rgCourseFm = Utils.findRequiredViewAsType(source, R.id.rgCourseFm, "field 'rgCourseFm'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerNoScroll.class);
        // The message names both the field and the click method, so a missing icon reports both of
        // the uses that depend on it.
        View view = Utils.findRequiredView(source, R.id.ivTeacherSearch, "field 'ivTeacherSearch' and method 'searchClick'");
        target.ivTeacherSearch = Utils.castView(view, R.id.ivTeacherSearch, "field 'ivTeacherSearch'", ImageView.class);
        // Kept so unbind can remove the click listener after ivTeacherSearch is nulled.
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Target is read first because super.unbind sets this.target to null.
        super.unbind();

        target.rgCourseFm = null;
        target.viewPager = null;
        target.ivTeacherSearch = null;

        // No null check is needed here, because the required lookup in the constructor throws
        // rather than bind a null view.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
