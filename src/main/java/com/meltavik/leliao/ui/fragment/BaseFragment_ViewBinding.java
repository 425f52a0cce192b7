/*
 * Binds the title-bar views shared by fragments, each of them optional, and clears them on unbind.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
    protected T target;

    public BaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The optional lookups leave a field null instead of throwing when the layout has no such
        // view, so code using these fields must allow for null.
        target.tvTitleRight = Utils.findOptionalViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
        // The ImageView with id ivTitleBack is stored in the field tvTitleBack.
        target.tvTitleBack = Utils.findOptionalViewAsType(source, R.id.ivTitleBack, "field 'tvTitleBack'", ImageView.class);
        target.tvTitleTitle = Utils.findOptionalViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target at the end, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitleRight = null;
        target.tvTitleBack = null;
        target.tvTitleTitle = null;

        this.target = null;
    }
}
