/*
 * Connects the five view fields of MyWalletHistoryBillAdapter.ViewHolder to the views of a history
 * bill row. bind looks up each id through the ButterKnife Finder, casts the view to the field's
 * type and stores it. unbind sets the same five fields back to null. The quoted field names are
 * passed only as descriptions for the Finder to report.
 */
package com.meltavik.leliao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;

public class MyWalletHistoryBillAdapter$ViewHolder$$ViewBinder<T extends MyWalletHistoryBillAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that the ViewHolder constructor hands to ButterKnife.bind;
   * findRequiredView fails rather than returning null, so every field is set once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_bill_item_avatar, "field 'iv_avatar'");
    target.iv_avatar = (PorterShapeImageView) finder.castView(view, R.id.history_bill_item_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.history_bill_item_bill_account, "field 'bill_account_tv'");
    target.bill_account_tv = (TextView) finder.castView(view, R.id.history_bill_item_bill_account, "field 'bill_account_tv'");
    view = finder.findRequiredView(source, R.id.history_bill_item_bill_type, "field 'bill_type'");
    target.bill_type = (TextView) finder.castView(view, R.id.history_bill_item_bill_type, "field 'bill_type'");
    view = finder.findRequiredView(source, R.id.history_bill_item_date, "field 'bill_date'");
    target.bill_date = (TextView) finder.castView(view, R.id.history_bill_item_date, "field 'bill_date'");
    view = finder.findRequiredView(source, R.id.history_bill_item_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.history_bill_item_name, "field 'tv_name'");
  }

  /**
   * Drops the holder's references to the row's views; any use of the fields after this throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.iv_avatar = null;
    target.bill_account_tv = null;
    target.bill_type = null;
    target.bill_date = null;
    target.tv_name = null;
  }
}
