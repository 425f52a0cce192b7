/*
 * Binds the study-center fragment's layout views into the fragment's fields and sends clicks on
 * nine views to the fragment's single onButterKnifeClick handler. The constructor finds each view
 * by id in the source layout and casts it to its field's type. For each clickable view it keeps a
 * private reference so that unbind can detach the listener later. unbind reverses the work by
 * clearing the fragment's view fields and removing each click listener, so it must follow a
 * completed constructor. Both the constructor and unbind call the base binding first.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.UnreadRadioButton;
import com.meltavik.leliao.customview.ptr.PtrClassicFrameLayout;

public class StudyCenterFragment_ViewBinding<T extends StudyCenterFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Each view* field holds a clicked view only so that unbind can remove its listener. For the
   * clickable views that have no matching fragment field, such as the study-record row, this is
   * the only reference kept.
   */
  private View viewAvatar;

  private View viewStudyRecord;

  private View viewCheckinHelp;

  private View viewEdit;

  private View viewMyPage;

  private View viewMyWallet;

  private View viewSetting;

  private View viewMyCard;

  private View viewMyPackage;

  public StudyCenterFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // A required lookup fails if the id is missing from the layout or the view has a different
    // type, so any layout change must keep every id used below.
    target.pcfl_root = Utils.findRequiredViewAsType(source, R.id.pcfl_root, "field 'pcfl_root'", PtrClassicFrameLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", ScrollView.class);
    View view;
    // The avatar is both a fragment field and a click target, so it is found once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onButterKnifeClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    viewAvatar = view;
    // A debouncing listener ignores a click that arrives right after another, so a fast double tap
    // reaches onButterKnifeClick once. All targets share that handler, which receives the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.tvCheckInDays = Utils.findRequiredViewAsType(source, R.id.tvCheckInDays, "field 'tvCheckInDays'", TextView.class);
    target.tvTodayTime = Utils.findRequiredViewAsType(source, R.id.tvTodayTime, "field 'tvTodayTime'", TextView.class);
    target.tvTotalTimeUnit = Utils.findRequiredViewAsType(source, R.id.tvTotalTimeUnit, "field 'tvTotalTimeUnit'", TextView.class);
    target.tvTodayTimeUnit = Utils.findRequiredViewAsType(source, R.id.tvTodayTimeUnit, "field 'tvTodayTimeUnit'", TextView.class);
    target.tvStudyRecordCount = Utils.findRequiredViewAsType(source, R.id.tvStudyRecordCount, "field 'tvStudyRecordCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tvCardCount, "field 'tvCardCount'", TextView.class);
    target.rbMyWallet = Utils.findRequiredViewAsType(source, R.id.rbMyWallet, "field 'rbMyWallet'", UnreadRadioButton.class);
    target.rbMyPackage = Utils.findRequiredViewAsType(source, R.id.rbMyPackage, "field 'rbMyPackage'", UnreadRadioButton.class);
    // From here on the views are click-only: no fragment field is set, and the private field is
    // the only reference kept.
    view = Utils.findRequiredView(source, R.id.llStudyRecord, "method 'onButterKnifeClick'");
    viewStudyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCheckinHelp, "method 'onButterKnifeClick'");
    viewCheckinHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEdit, "method 'onButterKnifeClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyPage, "method 'onButterKnifeClick'");
    viewMyPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyWallet, "method 'onButterKnifeClick'");
    viewMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onButterKnifeClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyCard, "method 'onButterKnifeClick'");
    viewMyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyPackage, "method 'onButterKnifeClick'");
    viewMyPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the clearing below does not depend
    // on the base binding's own field after its unbind has run.
    T target = this.target;
    super.unbind();

    // After these assignments, any fragment code that touches these fields sees null.
    target.pcfl_root = null;
    target.svContent = null;
    target.ivAvatar = null;
    target.tvTotalTime = null;
    target.tvCheckInDays = null;
    target.tvTodayTime = null;
    target.tvTotalTimeUnit = null;
    target.tvTodayTimeUnit = null;
    target.tvStudyRecordCount = null;
    target.tvName = null;
    target.tvBalance = null;
    target.tvCardCount = null;
    target.rbMyWallet = null;
    target.rbMyPackage = null;

    // Each listener is removed before its reference is cleared, because the reference is needed to
    // reach the view. A second unbind would dereference these nulled fields, so unbind runs once
    // per binding.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewStudyRecord.setOnClickListener(null);
    viewStudyRecord = null;
    viewCheckinHelp.setOnClickListener(null);
    viewCheckinHelp = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewMyPage.setOnClickListener(null);
    viewMyPage = null;
    viewMyWallet.setOnClickListener(null);
    viewMyWallet = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewMyCard.setOnClickListener(null);
    viewMyCard = null;
    viewMyPackage.setOnClickListener(null);
    viewMyPackage = null;
  }
}
