/*
 * Extends the title-and-list base bindings with two additions. The first is a debounced click on
 * the title bar's right view that calls onButterClick with that view. The second is the
 * valid_until string, read from resources into the activity. Unbind removes the click listener and
 * drops the view reference, and leaves the string in place.
 */
package com.meltavik.leliao.ui.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class  PackageRecordActivity_ViewBinding<T extends PackageRecordActivity> extends BaseTitleRecycleActivity_ViewBinding<T> {
    private View view1;

    public PackageRecordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        view1 = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onButterClick'");
        // The debouncing listener drops repeated clicks that follow each other too closely, so a
        // double tap opens the web page once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterClick(p0);
            }
        });

        Resources res = source.getResources();
        target.valid_until = res.getString(R.string.valid_until);
    }

    @Override
    public void unbind() {
        super.unbind();
        view1.setOnClickListener(null);
        view1 = null;
    }
}
