/*
 * Binds the web page's progress bar and container onto the activity. It sends taps on the title's
 * right text to onButterKniView(View). unbind() clears both fields and removes that listener.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class WebActivity_ViewBinding<T extends WebActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind() can remove the click listener from the title's right text.
     */
    private View titleRightView;

    public WebActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pbWebView, "field 'pbWebView'", ProgressBar.class);
        target.llWebView = Utils.findRequiredViewAsType(source, R.id.llWebView, "field 'llWebView'", LinearLayout.class);
        // tvTitleRight is used only as a click target and is not stored as a field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onButterKniView'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButterKniView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind() so its fields can still be cleared after the
        // parent binding has run.
        T target = this.target;
        super.unbind();

        target.pbWebView = null;
        target.llWebView = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
