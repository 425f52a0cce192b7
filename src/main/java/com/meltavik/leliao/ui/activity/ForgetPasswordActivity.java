/*
 * Lets a user reset a password with a phone number, an SMS code and a new password. The screen
 * collects the input and passes it to an injected presenter, and the presenter calls back through
 * startCountdown and closePage. The presenter is attached in initViews and detached in onDestroy,
 * and the countdown runnable is removed there too, so no callback reaches a destroyed screen.
 * After a code is sent, the send button stays disabled for a 60-second countdown.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.PasswordEditText;
import com.meltavik.leliao.customview.PhoneEditText;
import com.meltavik.leliao.ui.view.ForgetPasswordView;
import com.meltavik.leliao.ui.presenter.ForgetPasswordPresenter;

import javax.inject.Inject;

public class ForgetPasswordActivity extends BaseTitleLoadActivity implements ForgetPasswordView {
    @Inject
    ForgetPasswordPresenter presenter;

    @BindView(R.id.etForgetPhone)
    PhoneEditText etForgetPhone;
    @BindView(R.id.etVerifCode)
    EditText etVerifCode;
    @BindView(R.id.etNewPassword)
    PasswordEditText etNewPassword;

    @BindView(R.id.tvForgetSendVal)
    TextView tvForgetSendVal;//发送验证码
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;


    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_forget_pwd;
    }

    @Override
    protected void initViews() {
        // The presenter is attached before any click can reach it.
        presenter.attachView(this);

        if (tvTitleTitle != null) {
            tvTitleTitle.setText(getString(R.string.forget_pwd_title));
            tvTitleTitle.setTextColor(getResources().getColor(R.color.white));

        }
        if (ivTitleBack != null) {
            ivTitleBack.setImageResource(R.drawable.btn_back_white_selector);
        }
        rlCommonTitle.setBackgroundColor(getResources().getColor(R.color.bg_register));
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }


    /**
     * The handler and the runnable are created once and reused, so a later countdown posts the
     * same runnable again.
     */
    @Override
    public void startCountdown() {
        tvForgetSendVal.setClickable(false);
        tvForgetSendVal.setBackgroundResource(R.drawable.tv_corner_invalidate);
        if (countdownHandler == null) {
            countdownHandler = new Handler();
        }

        if (countdownRunnable == null) {
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    // The first run comes straight away and decrements first, so the label starts
                    // at 59 and counts down once a second.
                    countdownSeconds--;
                    if (countdownSeconds > 0) {

                        tvForgetSendVal.setText(String.format(getString(R.string.send_code_count), countdownSeconds));
                        countdownHandler.postDelayed(this, 1000);
                    } else {
                        // At zero the counter goes back to 60, so the next countdown starts fully,
                        // and the button is enabled again.
                        countdownSeconds = 60;
                        tvForgetSendVal.setClickable(true);
                        tvForgetSendVal.setBackgroundResource(R.drawable.tv_corner_validate);
                        tvForgetSendVal.setText("重新发送");
                    }
                }
            };
        }

        countdownHandler.postDelayed(countdownRunnable, 0);
    }

    @Override
    public void closePage() {
        finish();
    }

    @OnClick({R.id.tvForgetSendVal, R.id.tvForgetPwdOk})
    public void onBufferknifeClick(View v) {
        switch (v.getId()) {
            case R.id.tvForgetSendVal:
                // Separator characters from the phone field's formatting are removed before the
                // number is sent.
                String phone = etForgetPhone.getNonSeparatorText().trim();
                presenter.sendVerifyCode(phone);
                break;
            case R.id.tvForgetPwdOk:
                String phoneStr = etForgetPhone.getNonSeparatorText().trim();
                String verifStr = etVerifCode.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();

                presenter.resetPassword(phoneStr, verifStr, newPassword);
                break;

        }
    }

    /**
     * Holds the seconds left, from 60 down to 1; it is reset to 60 when a countdown ends.
     */
    int countdownSeconds = 60;

    Runnable countdownRunnable;
    Handler countdownHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();

        // Removing the runnable stops a pending tick from touching views after the activity is
        // gone.
        if (countdownHandler != null && countdownRunnable != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the soft keyboard on pause so it does not stay up over the next screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 没有获得焦点的控件时无需隐藏键盘
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
