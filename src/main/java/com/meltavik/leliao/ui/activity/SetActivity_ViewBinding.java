/*
 * Extends the base activity binding for SetActivity. The constructor stores the cache text,
 * version text and new-version marker in the activity. It then attaches a debounced click listener
 * to seven views, each sending the tap to onButterKnifeClick, which switches on the view id. The
 * clickable views are not stored in the activity; they are held here only so unbind can detach
 * their listeners. unbind runs the base unbind first, then clears the three fields and the seven
 * listeners.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class SetActivity_ViewBinding<T extends SetActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * One field per clickable view, set in the constructor and nulled in unbind after its listener
   * is removed.
   */
  private View viewTitleRight;

  private View viewResetPwd;

  private View viewClearCache;

  private View viewAgreement;

  private View viewSignOut;

  private View viewVersion;

  private View viewContactCustomer;

  /**
   * A lookup throws if its id is missing from source, so the layout must contain all ten ids bound
   * here as well as those bound by the base class.
   */
  public SetActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // These are the views SetActivity writes to for the cache size, the version name and the
    // new-version marker.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.iv_new_version_flag = Utils.findRequiredViewAsType(source, R.id.iv_new_version_flag, "field 'iv_new_version_flag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onButterKnifeClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'onButterKnifeClick'");
    viewResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onButterKnifeClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onButterKnifeClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "method 'onButterKnifeClick'");
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onButterKnifeClick'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContactCustomer, "method 'onButterKnifeClick'");
    viewContactCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields are cleared on this reference whatever the base
    // unbind does to this.target.
    SetActivity target = (SetActivity) this.target;
    super.unbind();

    target.tvCache = null;
    target.tvVersion = null;
    target.iv_new_version_flag = null;

    // Removing each listener drops its reference to the target, so these views no longer call into
    // the activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewContactCustomer.setOnClickListener(null);
    viewContactCustomer = null;
  }
}
