/*
 * Binds the password-reset screen's views into a ForgetPasswordActivity and wires two buttons to
 * it through ButterKnife. The constructor looks up each view by id in the source tree and assigns
 * four inputs and the send-code text view to target fields. It also attaches debounced click
 * listeners to the send-code and confirm views, and both listeners call the target's
 * onBufferknifeClick with the clicked view. The listened views are kept in private fields so that
 * unbind can detach their listeners after it clears the target's fields.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.PasswordEditText;
import com.meltavik.leliao.customview.PhoneEditText;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> extends BaseActivity_ViewBinding<T> {
  private View tvForgetSendValView;
  private View tvForgetPwdOkView;

  public ForgetPasswordActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.etForgetPhone, "field 'etForgetPhone'", PhoneEditText.class);
    target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.etVerifCode, "field 'etVerifCode'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgetSendVal, "field 'tvForgetSendVal' and method 'onBufferknifeClick'");
    target.tvForgetSendVal = Utils.castView(view, R.id.tvForgetSendVal, "field 'tvForgetSendVal'", TextView.class);
    tvForgetSendValView = view;
    // Both listeners pass the clicked View through, so onBufferknifeClick must tell the two
    // buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBufferknifeClick(v);
      }
    });
    // The confirm view gets no target field, only a listener; the description string is what a
    // missing-id error reports.
    view = Utils.findRequiredView(source, R.id.tvForgetPwdOk, "method 'onBufferknifeClick'");
    tvForgetPwdOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBufferknifeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so the nulling below does not depend on this.target
    // afterwards.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.etForgetPhone = null;
    target.etVerifCode = null;
    target.etNewPassword = null;
    target.tvForgetSendVal = null;

    tvForgetSendValView.setOnClickListener(null);
    tvForgetSendValView = null;
    tvForgetPwdOkView.setOnClickListener(null);
    tvForgetPwdOkView = null;
  }
}
