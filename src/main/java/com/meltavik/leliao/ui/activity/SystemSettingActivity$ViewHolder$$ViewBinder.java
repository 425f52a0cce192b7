/*
 * Connects the settings holder to its layout: bind looks up each required view by id, casts it
 * into the holder's matching field and attaches click listeners that forward to the holder's
 * handler methods, and unbind later clears the fields. Both run against the same holder instance,
 * so bind must come first. A second bind simply overwrites the fields and listeners.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class SystemSettingActivity$ViewHolder$$ViewBinder<T extends SystemSettingActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent from the
    // source view, and castView throws likewise if the view is not of the field's type. A layout
    // change therefore fails here rather than as a later null.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.system_Setting_switch_push, "field 'push_switch'");
    target.push_switch = finder.castView(view, R.id.system_Setting_switch_push, "field 'push_switch'");
    view = finder.findRequiredView(source, R.id.system_Setting_teacher_online_remind, "field 'online_remind'");
    target.online_remind = finder.castView(view, R.id.system_Setting_teacher_online_remind, "field 'online_remind'");
    view = finder.findRequiredView(source, R.id.system_Setting_cache_size_tv, "field 'cacheSize'");
    target.cacheSize = finder.castView(view, R.id.system_Setting_cache_size_tv, "field 'cacheSize'");
    view = finder.findRequiredView(source, R.id.new_version_flag, "field 'newVersionFlag'");
    target.newVersionFlag = finder.castView(view, R.id.new_version_flag, "field 'newVersionFlag'");
    view = finder.findRequiredView(source, R.id.system_Setting_version_code_tv, "field 'versionCode'");
    target.versionCode = finder.castView(view, R.id.system_Setting_version_code_tv, "field 'versionCode'");
    view = finder.findRequiredView(source, R.id.system_Setting_rl_agreement, "method 'userProtocol'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens one agreement page
    // rather than two; the five other click wirings below follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userProtocol();
      }
    });
    view = finder.findRequiredView(source, R.id.system_Setting_connect_to_server, "method 'callService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callService();
      }
    });
    view = finder.findRequiredView(source, R.id.system_Setting_btn_sign_out, "method 'signOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOut();
      }
    });
    view = finder.findRequiredView(source, R.id.system_Setting_ll_clear_cache, "method 'clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.system_Setting_ll_reset_psw, "method 'resetPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPsw();
      }
    });
    view = finder.findRequiredView(source, R.id.system_Setting_ll_version, "method 'checkUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
  }

  /**
   * Only the six view fields are cleared; the click listeners set in bind stay attached to their
   * views and still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.push_switch = null;
    target.online_remind = null;
    target.cacheSize = null;
    target.newVersionFlag = null;
    target.versionCode = null;
  }
}
