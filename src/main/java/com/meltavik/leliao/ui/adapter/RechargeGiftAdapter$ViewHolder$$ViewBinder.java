/*
 * Binds the two TextViews of RechargeGiftAdapter.ViewHolder, tv to screening_item and tv_gift to
 * tv_gift, by looking up and casting each view, and clears both in unbind.
 */
package com.meltavik.leliao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

public class RechargeGiftAdapter$ViewHolder$$ViewBinder<T extends RechargeGiftAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A view that is missing or of the wrong class makes the Finder fail here instead of leaving a
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.screening_item, "field 'tv'");
    target.tv = (TextView) finder.castView(view, R.id.screening_item, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_gift, "field 'tv_gift'");
    target.tv_gift = (TextView) finder.castView(view, R.id.tv_gift, "field 'tv_gift'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
    target.tv_gift = null;
  }
}
