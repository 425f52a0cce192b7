/*
 * Binds MainActivity's no-scroll pager and bottom navigation: two radio buttons, two
 * unread-capable radio buttons and the radio group holding them. No listeners are attached, so
 * unbind only clears the six fields after the base unbind.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.UnreadRadioButton;
import com.meltavik.leliao.customview.ViewPagerNoScroll;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  public MainActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Several field names differ from their ids: viewPagger comes from viewPager, rbMainForTeacher
    // from rbLive and rbFM from rbOne_vs_one, so a rename on either side must be matched here.
    target.viewPagger = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPagger'", ViewPagerNoScroll.class);
    target.rbMainForTeacher = Utils.findRequiredViewAsType(source, R.id.rbLive, "field 'rbMainForTeacher'", RadioButton.class);
    target.rbFM = Utils.findRequiredViewAsType(source, R.id.rbOne_vs_one, "field 'rbFM'", RadioButton.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rbMessage, "field 'rbMessage'", UnreadRadioButton.class);
    target.rbMainLearCen = Utils.findRequiredViewAsType(source, R.id.rbMainLearCen, "field 'rbMainLearCen'", UnreadRadioButton.class);
    target.rbMainNav = Utils.findRequiredViewAsType(source, R.id.rbMainNav, "field 'rbMainNav'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.viewPagger = null;
    target.rbMainForTeacher = null;
    target.rbFM = null;
    target.rbMessage = null;
    target.rbMainLearCen = null;
    target.rbMainNav = null;
  }
}
