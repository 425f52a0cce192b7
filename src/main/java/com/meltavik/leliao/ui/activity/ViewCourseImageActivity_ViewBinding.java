/*
 * Binds the indicator row onto the activity and sends taps on both the hide icon and the root view
 * to the activity's onClick(View). The shared handler tells the two apart by view id. unbind()
 * clears the field and removes both listeners.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class ViewCourseImageActivity_ViewBinding<T extends ViewCourseImageActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Both click views are kept so unbind() can remove their listeners.
     */
    private View hideImageView;
    private View rootClickView;

    public ViewCourseImageActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.llIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.llIndicatorLayout, "field 'llIndicatorLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivHideImage, "method 'onClick'");
        hideImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The root view uses the same handler as the hide icon. The handler receives the tapped
        // view, so its id decides the branch.
        view = Utils.findRequiredView(source, R.id.rootView, "method 'onClick'");
        rootClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind() so its field can still be cleared afterwards.
        T target = this.target;
        super.unbind();

        target.llIndicatorLayout = null;

        // Listeners are removed before the references are dropped, so neither view calls into the
        // activity after unbind.
        hideImageView.setOnClickListener(null);
        hideImageView = null;
        rootClickView.setOnClickListener(null);
        rootClickView = null;
    }
}
