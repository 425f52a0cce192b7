/*
 * Looks up the pager and the dot container in a BannerView's inflated layout and assigns them to
 * its fields, and unbind nulls both. If either id is missing, bind fails and the message names
 * that field.
 */
package com.meltavik.leliao.ui.customview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

public class BannerView$$ViewBinder<T extends BannerView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.banner_pager, "field 'banner_pager'");
        target.banner_pager = finder.castView(view, R.id.banner_pager, "field 'banner_pager'");
        view = finder.findRequiredView(source, R.id.ll_dots, "field 'll_dots'");
        target.ll_dots = finder.castView(view, R.id.ll_dots, "field 'll_dots'");
    }

    @Override public void unbind(T target) {
        target.banner_pager = null;
        target.ll_dots = null;
    }
}
