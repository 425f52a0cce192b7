/*
 * Binds the title avatar to ivTitleAvatar and routes taps on it to onButterKnifeClick. unbind()
 * clears the field and removes the listener.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class TeacherFeekbackActivity_ViewBinding<T extends TeacherFeekbackActivity> extends BaseTitleRecycleActivity_ViewBinding<T> {
    /**
     * Kept so unbind() can remove the click listener from the same view.
     */
    private View avatarView;

    public TeacherFeekbackActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.ivTitleAvatar, "field 'ivTitleAvatar' and method 'onButterKnifeClick'");
        target.ivTitleAvatar = Utils.castView(view, R.id.ivTitleAvatar, "field 'ivTitleAvatar'", ImageView.class);
        avatarView = view;
        // The debouncing listener forwards each accepted tap to the activity's click handler with
        // the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButterKnifeClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.ivTitleAvatar = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
