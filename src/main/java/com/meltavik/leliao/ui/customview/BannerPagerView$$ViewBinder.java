/*
 * Binds the banner image view of a BannerPagerView from the given source and sends its clicks to
 * gotoActivity through a debouncing listener; unbind clears the field again.
 */
package com.meltavik.leliao.ui.customview;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class BannerPagerView$$ViewBinder<T extends BannerPagerView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description text if R.id.iv_banner is absent, so a
        // layout without that id cannot be bound.
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'gotoActivity'");
        target.iv_banner = finder.castView(view, R.id.iv_banner, "field 'iv_banner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.gotoActivity();
            }
        });
    }

    @Override public void unbind(T target) {
        target.iv_banner = null;
    }
}
