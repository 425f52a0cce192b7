/*
 * Binds the list, its container, the call row and the call icon and text onto the activity. It
 * routes taps on the call row to callTeacher() and taps on the title's right text to onClick().
 * unbind() undoes both, clearing the fields and removing the two listeners.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;

public class TeacherInfoActivity_ViewBinding<T extends TeacherInfoActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each click view is kept so unbind() can remove its listener.
     */
    private View callLayoutView;
    private View titleRightView;

    public TeacherInfoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
        target.rlRecycleContent = Utils.findRequiredViewAsType(source, R.id.rlRecycleContent, "field 'rlRecycleContent'", RelativeLayout.class);
        // This view is looked up once and used both as the rlCalllayout field and as the click
        // target for callTeacher().
        view = Utils.findRequiredView(source, R.id.rlCallLayout, "field 'rlCalllayout' and method 'callTeacher'");
        target.rlCalllayout = Utils.castView(view, R.id.rlCallLayout, "field 'rlCalllayout'", RelativeLayout.class);
        callLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callTeacher();
            }
        });
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
        target.tvCallText = Utils.findRequiredViewAsType(source, R.id.tvCallText, "field 'tvCallText'", TextView.class);
        // tvTitleRight is only a click target here and is not stored on the activity. Its handler
        // takes no view argument.
        view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind() so its fields can still be cleared after the
        // parent has run.
        T target = this.target;
        super.unbind();

        target.recyclerView = null;
        target.rlRecycleContent = null;
        target.rlCalllayout = null;
        target.ivPhone = null;
        target.tvCallText = null;

        // Listeners are removed before the references are dropped.
        callLayoutView.setOnClickListener(null);
        callLayoutView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
