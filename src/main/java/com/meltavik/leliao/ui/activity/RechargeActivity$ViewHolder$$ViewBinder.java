/*
 * Attaches the recharge screen's view holder to its inflated layout. Each view is looked up by ID,
 * cast and stored on the holder, and the two grids and three tappable rows get listeners that call
 * back into the holder. bind must run before any holder field is read, and unbind clears the
 * stored fields again.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.MyGridView;

public class RechargeActivity$ViewHolder$$ViewBinder<T extends com.meltavik.leliao.ui.activity.RechargeActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout missing one of these IDs makes binding fail, and
   * the description string names the field or method in that error. The one local view is reused
   * for each ID, so each cast and listener applies to the lookup just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge'");
    target.tv_recharge = finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
    view = finder.findRequiredView(source, R.id.tv_recharge_remind, "field 'tv_recharge_remind'");
    target.tv_recharge_remind = finder.castView(view, R.id.tv_recharge_remind, "field 'tv_recharge_remind'");
    view = finder.findRequiredView(source, R.id.et_recharge, "field 'rechargeEditText'");
    target.rechargeEditText = finder.castView(view, R.id.et_recharge, "field 'rechargeEditText'");
    view = finder.findRequiredView(source, R.id.gv, "field 'myGridView' and method 'checkAmount'");
    target.myGridView = finder.castView(view, R.id.gv, "field 'myGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.checkAmount(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.gv_gift, "field 'gv_gift' and method 'checkGiftAmount'");
    target.gv_gift = finder.castView(view, R.id.gv_gift, "field 'gv_gift'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.checkGiftAmount(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    // The clear button and both pay rows are not stored on the holder; they only get listeners, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'clear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clear();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_wx_pay, "method 'wxRecharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.wxRecharge();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "method 'zfbRecharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.zfbRecharge();
        }
      });
  }

  /**
   * Only the seven view fields are nulled; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tv_recharge = null;
    target.tv_recharge_remind = null;
    target.rechargeEditText = null;
    target.myGridView = null;
    target.scrollView = null;
    target.gv_gift = null;
    target.tv_balance = null;
  }
}
