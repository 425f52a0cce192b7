/*
 * Binds the header holder's five views (two images, two text views and a shaped avatar image) by
 * id from the given root, and clears them all on unbind.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;

public class FMHotFragment$ViewHolder$$ViewBinder<T extends FMHotFragment.ViewHolder>
implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // Each required lookup throws if its id is missing, and castView checks the view's type
        // against the field; the quoted string names the field in that error.
        t.fm_item_bg = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.fm_item_bg, "field 'fm_item_bg'"), R.id.fm_item_bg, "field 'fm_item_bg'");
        t.iv_new_flag = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_new_flag, "field 'iv_new_flag'"), R.id.iv_new_flag, "field 'iv_new_flag'");
        t.tv_flag = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_flag, "field 'tv_flag'"), R.id.tv_flag, "field 'tv_flag'");
        t.fm_item_title = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.fm_item_title, "field 'fm_item_title'"), R.id.fm_item_title, "field 'fm_item_title'");
        t.fm_item_teaAvatar = (PorterShapeImageView)finder.castView((View)finder.findRequiredView(obj, R.id.fm_item_teaAvatar, "field 'fm_item_teaAvatar'"), R.id.fm_item_teaAvatar, "field 'fm_item_teaAvatar'");
    }

    @Override
    public void unbind(T t) {
        // Clearing the fields drops the holder's references to the header views once the layout is
        // unbound.
        t.fm_item_bg = null;
        t.iv_new_flag = null;
        t.tv_flag = null;
        t.fm_item_title = null;
        t.fm_item_teaAvatar = null;
    }
}
