/*
 * Registration screen: the user enters a phone number, asks for an SMS code, enters the code and a
 * password, and submits. A successful register call stores the phone and password, then
 * immediately logs in with them, saves the returned OAuth info, fetches the student profile in the
 * background and opens the profile-completion screen. The inner ViewHolder owns the views and
 * click handlers and uses the activity's fields (mContext, time, isRequest, mCountDownTimer). An
 * SMS content observer is registered in initView and unregistered in onDestroy, which also cancels
 * requests under the same tag strings the API calls pass and stops the resend countdown.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.OauthApi;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.ValidateApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.OAuthInfo;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.utils.AccountNumCheck;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.SMSContent;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.utils.TimerUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Built in onCreate right after the layout is set, so every later use of its views depends on
     * onCreate having run.
     */
    private ViewHolder mHolder;
    /**
     * Holds the latest resend countdown; each successful code request or return from request 0
     * replaces it, and onDestroy cancels whichever one is current.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in seconds, used both for the button label and, times 1000, for the timer
     * length in milliseconds.
     */
    private int time = 60;
    /**
     * True from the moment a register call is sent until its callback runs, so register() ignores
     * taps while a request is in flight.
     */
    private boolean isRequest = false;
    SMSContent content;// 短信监听

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.regist_activity);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // 输入法默认隐藏
        mHolder = new ViewHolder(mContent);
        Logger.e((SPUtil.get(mContext,
                "access_token", null) != null) + "----------------");

        initView();
    }

    private void initView() {
        setText(R.id.tv_title, getString(R.string.register_title));
        setSwipeBackEnable(false); // 在刚进这个activity时不要侧滑关闭
        title.setTextColor(getResources().getColor(R.color.white));
        baseLine.setVisibility(View.GONE);
        goBackIV.setImageResource(R.drawable.btn_back_white_selector);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.bg_register));
        mHolder.rootView.setBackgroundColor(getResources().getColor(R.color.bg_register));

        // The observer is handed et_validate and a Handler created on the main thread, so it can
        // write into the code field from that thread.
        content = new SMSContent(this, new Handler(), mHolder.et_validate);
        // Watches the SMS provider and its descendants (notifyForDescendants is true); the same
        // observer instance must be passed to unregisterContentObserver in onDestroy.
        getContentResolver()
                .registerContentObserver(Uri.parse("content://sms/"), true,
                        content);
    }

    /**
     * Non-static inner class, so its handlers reach the activity's mContext, time, isRequest and
     * mCountDownTimer directly.
     */
    class ViewHolder {
        @Bind(R.id.rootView)
        RelativeLayout rootView;
        @Bind(R.id.et_mobile)
        EditText et_mobile;
        @Bind(R.id.et_validate)
        EditText et_validate;
        @Bind(R.id.tv_send_validate)
        TextView sendValidate;
        @Bind(R.id.et_pwd)
        EditText et_pwd;
        @Bind(R.id.cb_visible)
        CheckBox pwdVisible;

        @OnClick(R.id.iv_clear)
        void clear() {
            et_mobile.setText("");
        }

        @OnClick(R.id.tv_send_validate)
        void sendValidateCode() {
            // Without a network the request is not attempted; only a toast is shown.
            if (!AccountUtils.getInstance(mContext).isNetworkAvailable()) {
                ToastUtil.showToast(mContext,
                        getString(R.string.net_is_inAvailable));
                return;
            }
            // Phone validation runs first and the fast-double-click check only after it passes,
            // because && stops early.
            if (AccountNumCheck.checkPhoneNumber(et_mobile, mContext)
                    && !CommonUtils.isFastDoubleClick()) {
                // Spaces are stripped before sending, since the phone field's text watcher (set in
                // the constructor) may insert them for display.
                String mobile = et_mobile.getText().toString().replaceAll(" ", "");

                DialogHelper.showProgressDialog(mContext, null);
                ValidateApi.getInstance(mContext).getValidate("registerValidate",
                        mobile, new IApiCallback() {
                            @Override
                            public void onComplete(Result obj) {
                                Logger.e("获取验证码-------" + obj);
                                DialogHelper.dismissProgressDialog();
                                // A null result is treated as a network failure; an error result
                                // shows the server's message.
                                if (obj == null)
                                    ToastUtil.showToast(mContext, R.string.net_is_inAvailable);
                                else if (obj.isError()) {
                                    ToastUtil.showToast(mContext, obj.error_msg);
                                } else {
                                    Toast.makeText(mContext, "验证码已经发送到您的手机", Toast.LENGTH_SHORT).show();
                                    // With time at 60 the button reads "60" followed by the
                                    // resend-delay text, and the timer below runs for 60 * 1000 =
                                    // 60000 ms.
                                    setText(R.id.tv_send_validate, time + getString(R.string.register_reSend_delayed));
                                    mCountDownTimer = TimerUtil.identifyTimer(mContext, sendValidate, time * 1000);
                                    mCountDownTimer.start();
                                }
                            }
                        });
            }
        }

        /**
         * Opens WebActivity with Config.usage passed as the web_url extra.
         */
        @OnClick(R.id.tv_userprotocol)
        void userProtocol() {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("web_url", Config.usage);
            startActivity(intent);
        }

        /**
         * Checks run in order: network, in-flight or double tap, phone format, then empty code,
         * then empty password; the first failure returns without a request.
         */
        @OnClick(R.id.btn_regist)
        void register() {
            if (!AccountUtils.getInstance(mContext).isNetworkAvailable()) {
                ToastUtil.showToast(mContext,
                        getString(R.string.net_is_inAvailable));
                return;
            }
            // isRequest stays true until onComplete, so repeated taps during a pending call send
            // nothing.
            if (isRequest || CommonUtils.isFastDoubleClick()) {
                return;
            }

            if (!AccountNumCheck.checkPhoneNumber(et_mobile, mContext)) {
                return;
            }
            // Code and password are sent as typed; only the phone has its spaces removed.
            final String captcha = et_validate.getText().toString();
            final String password = et_pwd.getText().toString();
            final String phone = et_mobile.getText().toString().replaceAll(" ", "");

            if (TextUtils.isEmpty(captcha)) {
                setErrorEditText(et_validate, R.string.validate_can_not_be_null);
                return;
            }
            if (TextUtils.isEmpty(password)) {
                setErrorEditText(et_pwd, R.string.pwd_can_not_be_null);
                return;
            }
            Logger.e(phone + "---" + captcha);
            // Set just before the call so that onComplete, on any outcome, is the one place that
            // clears it.
            isRequest = true;
            OauthApi.getInstance(mContext).register("register", phone, captcha,
                    password, new IApiCallback() {
                        @Override
                        public void onComplete(Result obj) {
                            // Cleared first so the user can retry whether the call failed,
                            // returned an error or succeeded.
                            isRequest = false;
                            Logger.i("register:" + obj);
                            if (obj == null) {
                                ToastUtil.showToast(mContext, R.string.net_is_inAvailable);
                            } else if (obj.isError()) {
                                ToastUtil.showToast(mContext, obj.error_msg);
                            } else {
                                // The old token is removed and the new phone and password are
                                // stored before loginAgain, which reads them back from the same
                                // store.
                                SPUtil.remove(mContext, "access_token");
                                SPUtil.put(mContext, "username", phone);
                                SPUtil.put(mContext, "psw", password);
                                loginAgain();
                            }
                        }
                    });
        }

        /**
         * Reads the username and password saved by register(), removes the stored password at once
         * and keeps the username, then logs in under the login tag that onDestroy cancels.
         */
        private void loginAgain() {
            String username = SPUtil.get(mContext, "username", null);
            String psw = SPUtil.get(mContext, "psw", null);
            SPUtil.remove(mContext, "psw");
            OauthApi.getInstance(mContext).OAuth2("login", username, psw, new IApiCallback<OAuthInfo>() {
                @Override
                public void onComplete(Result<OAuthInfo> obj) {
                    // Dismisses the progress dialog whether or not login succeeds.
                    DialogHelper.dismissProgressDialog();
                    Logger.i("------------------" + obj);
                    if (obj == null) {
                        ToastUtil.showToast(mContext, R.string.net_is_inAvailable);
                    } else if (obj.isError()) {
                        ToastUtil.showToast(mContext, obj.toString());
                    } else {
                        // OAuth info is saved before the profile request is made; that request
                        // runs in the background and the completion screen is started without
                        // waiting for it.
                        AccountUtils.getInstance(mContext).saveOAuthInfo(obj.data);
                        getStudentInfo();
                        // 补全信息 跳转到填写信息页面
                        Intent intent = new Intent(mContext, CompletStuInfo1.class);
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * Binding must come first because the following lines use et_mobile and pwdVisible, which
         * are null until ButterKnife.bind fills them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Sets up the phone field's input formatting; the space-stripping in sendValidateCode
            // and register relies on this formatting.
            AccountNumCheck.EditTextWatcher(et_mobile, 1);
            pwdVisible.setOnCheckedChangeListener(new CompoundButton
                    .OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton
                        buttonView, boolean isChecked) {
                    // Checked shows the password in plain text and unchecked masks it; the cursor
                    // is then moved to the end because changing the transformation method resets
                    // it.
                    if (isChecked) {
                        //如果选中，显示密码
                        et_pwd
                                .setTransformationMethod
                                        (HideReturnsTransformationMethod
                                                .getInstance());
                    } else {
                        //否则隐藏密码
                        et_pwd
                                .setTransformationMethod
                                        (PasswordTransformationMethod
                                                .getInstance());
                    }
                    // 光标的位置
                    et_pwd.setSelection(
                            et_pwd.getText().length());
                }
            });
        }
    }

    /**
     * When request code 0 returns with a non-null Intent, the resend countdown is restarted at the
     * full 60 seconds; any other request code, or a null Intent, does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 返回后重新开始验证码倒计时
            case 0:
                if (data != null) {
                    setText(R.id.tv_send_validate, time + getString(R.string.register_reSend_delayed));
                    mCountDownTimer = TimerUtil.identifyTimer(mContext, mHolder.sendValidate, time * 1000);
                    mCountDownTimer.start();
                }
                break;

        }
    }

    /**
     * On success the fetched student is stored in Config.student; a null result, an error or null
     * data leaves Config.student as it was, and no message is shown.
     */
    private void getStudentInfo() {
        ProfileApi.getInstance(mContext).getStudentInfo(
                ProfileApi.GET_STUDENT_INFO, new IApiCallback<Student>() {
                    @Override
                    public void onComplete(Result<Student> obj) {
                        if (obj != null && !obj.isError() && obj.data != null) {
                            Config.student = obj.data;
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        //销毁时取消网络请求
        super.onDestroy();
        // These three tags match the first argument of the getValidate, register and OAuth2 calls,
        // so any of those still in flight is cancelled and its callback does not reach a destroyed
        // screen.
        LeLiaoApp.getsInstance().cancelPendingRequests("registerValidate");
        LeLiaoApp.getsInstance().cancelPendingRequests("register");
        LeLiaoApp.getsInstance().cancelPendingRequests("login");

        ButterKnife.unbind(this);
        // A countdown left running would keep updating the send-code view after the screen is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // Balances the registerContentObserver call in initView; otherwise the observer would keep
        // this activity referenced.
        getContentResolver().unregisterContentObserver(content);
    }
}
