/*
 * Connects the views of a CompleteStuInfo1 screen to its fields and sends taps on the avatar image
 * and on the btn_getName button to selectAvatar and getEnName. unbind undoes both the field
 * assignments and the listeners.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class CompleteStuInfo1_ViewBinding<T extends CompleteStuInfo1> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the avatar's click listener after the target field has been
   * nulled.
   */
  private View psivStuAvatarView;

  private View btnRandomView;

  public CompleteStuInfo1_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The view is caught in the local variable during the cast, so the same view both fills the
    // field and gets the click listener.
    target.psiv_stu_avatar = Utils.castView(view = Utils.findRequiredView(source, R.id.psiv_stu_avatar, "field 'psiv_stu_avatar' and method 'selectAvatar'"), R.id.psiv_stu_avatar, "field 'psiv_stu_avatar'", ImageView.class);
    psivStuAvatarView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run selectAvatar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAvatar();
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    // btn_getName has no target field and is bound only for its click, so btnRandomView is the
    // sole reference used to detach it.
    view = Utils.findRequiredView(source, R.id.btn_getName, "method 'getEnName'");
    btnRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEnName();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, which may clear this.target.
    T target = this.target;
    super.unbind();

    target.psiv_stu_avatar = null;
    target.et_name = null;
    target.rgSex = null;

    psivStuAvatarView.setOnClickListener(null);
    psivStuAvatarView = null;
    btnRandomView.setOnClickListener(null);
    btnRandomView = null;
  }
}
