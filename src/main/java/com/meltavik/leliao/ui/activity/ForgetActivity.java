/*
 * Resets a forgotten password from a phone number, an SMS code and a new password, then logs in
 * with the new password and opens the main screen. The ViewHolder binds the form and holds the
 * handlers: sendValidateCode requests a code and starts a countdown on its button, resetPwd sends
 * the reset, and on success loginAgain signs in. An SMS content observer is registered in initView
 * and removed in onDestroy. The progress dialog that resetPwd shows stays up through the login
 * request until one of the two callbacks dismisses it.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.api.OauthApi;
import com.meltavik.leliao.api.ValidateApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.OAuthInfo;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.utils.AccountNumCheck;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.SMSContent;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.utils.TimerUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;

public class ForgetActivity extends BaseActivity {

    private ViewHolder mHolder;
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in seconds; 60 becomes 60 * 1000 = 60000 ms for the timer and is also the
     * number first shown on the button.
     */
    private int time = 60;
    /**
     * True while a reset request is in flight, so resetPwd ignores further taps until its callback
     * runs.
     */
    private boolean isRequest = false;
    /**
     * Kept in a field so onDestroy can unregister the same observer instance.
     */
    SMSContent content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.forget_pwd_activity);
        mHolder = new ViewHolder(mContent);
        initView();
    }

    private void initView() {
        setText(R.id.tv_title,getString(R.string.forget_title));
        setSwipeBackEnable(false);
        title.setTextColor(getResources().getColor(R.color.white));
        baseLine.setVisibility(View.GONE);
        goBackIV.setImageResource(R.drawable.btn_back_white_selector);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.bg_register));
        //动态注册短信内容获取
        content = new SMSContent(this, new Handler(),mHolder.et_validate);
        //注册内容解析者
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, content);
    }

    class ViewHolder {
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
        void clear(){
            et_mobile.setText("");
        }
        @OnClick(R.id.tv_send_validate)
        void sendValidateCode(){
            // With no network this ends with a toast; a number that fails checkPhoneNumber, or a
            // rapid repeat tap, ends without any request.
            if(!AccountUtils.getInstance(mContext).isNetworkAvailable()){
                ToastUtil.showToast(mContext,getString(R.string.net_is_inAvailable));
                return;
            }else if(AccountNumCheck.checkPhoneNumber(et_mobile,mContext)){
                if(!CommonUtils.isFastDoubleClick()){
                    // Spaces are stripped before sending, so "123 4567" is sent as "1234567".
                    String mobile = et_mobile.getText().toString().replaceAll(" ","");
                    DialogHelper.showProgressDialog(mContext, null);
                    ValidateApi.getInstance(mContext).getValidate("forgetValidate", mobile, new IApiCallback() {
                        @Override
                        public void onComplete(Result obj) {
                            DialogHelper.dismissProgressDialog();
                            // A null result is treated as a network failure; an error result shows
                            // the server's message instead.
                            if(obj == null){
                                ToastUtil.showToast(mContext,R.string.net_is_inAvailable);
                            }else if(obj.isError()){
                                ToastUtil.showToast(mContext,obj.error_msg);
                            }else{
                                Toast.makeText(mContext,"验证码已经发送到您的手机",Toast.LENGTH_SHORT).show();
                                // The label is set before the timer starts so the full count shows
                                // at once, for example "60" followed by the resend text.
                                setText(R.id.tv_send_validate,time+getString(R.string.register_reSend_delayed));
                                mCountDownTimer = TimerUtil.identifyTimer(mContext, mHolder.sendValidate, time * 1000);
                                mCountDownTimer.start();
                            }
                        }
                    });
                }
            }
        }
        ViewHolder(View v) {
            ButterKnife.bind(this,v);
            AccountNumCheck.EditTextWatcher(et_mobile,1);
            pwdVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        //显示密码
                        et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        // 隐藏密码
                        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Switching the transformation method moves the cursor, so it is put back
                    // after the last character.
                    et_pwd.setSelection(et_pwd.getText().length());
                }
            });
        }
        @OnClick(R.id.btn_regist)
        void resetPwd(){
            if(!AccountUtils.getInstance(mContext).isNetworkAvailable()){
                ToastUtil.showToast(mContext,getString(R.string.net_is_inAvailable));
                return;
            }
            // All three checks must pass before any field is read; the fields are then checked in
            // order, so only the first empty one gets an error.
            if(!isRequest && !CommonUtils.isFastDoubleClick() && AccountNumCheck.checkPhoneNumber(et_mobile,mContext)){
                final String captcha = et_validate.getText().toString();
                final String password = et_pwd.getText().toString();
                final String phone = et_mobile.getText().toString().replaceAll(" ","");
                if(TextUtils.isEmpty(captcha)){
                    CommonUtils.setEditTextError(et_validate,getResources().getString(R.string.validate_can_not_be_null));
                }else if(TextUtils.isEmpty(password)){
                    CommonUtils.setEditTextError(et_pwd,getResources().getString(R.string.pwd_can_not_be_null));
                }else{
                    Logger.e(phone);
                    // Set before the call and cleared first thing in the callback, whatever the
                    // result.
                    isRequest = true;
                    DialogHelper.showProgressDialog(mContext,null);
                    OauthApi.getInstance(mContext).forgot("register", phone, captcha, password, new IApiCallback() {
                        @Override
                        public void onComplete(Result obj) {
                            isRequest = false;
                            // On failure the dialog is dismissed here; on success it is left open
                            // for loginAgain to close.
                            if(obj == null || obj.isError()){
                                DialogHelper.dismissProgressDialog();
                                // A missing or empty error_msg falls back to the fixed network
                                // hint.
                                ToastUtil.showToast(mContext,obj == null || TextUtils.isEmpty(obj.error_msg)?"请检查网路连接": obj.error_msg);
                            }else{
                                // The old access token is dropped before the new login, so none
                                // remains stored if that login fails.
                                SPUtil.remove(mContext, "access_token");
                                SPUtil.put(mContext,"username",phone);
                                // Logs in with the same phone and password the reset just
                                // accepted.
                                loginAgain(phone,password);
                            }
                        }
                    });
                }
            }
        }
        //重置密码之后直接登录
        private void loginAgain(final String phone, final String password) {
            OauthApi.getInstance(mContext).OAuth2("login", phone, password,
                    new IApiCallback<OAuthInfo>() {
                        @Override
                        public void onComplete(Result<OAuthInfo> res) {
                            DialogHelper.dismissProgressDialog();
                            // A success without data also counts as failure, since saveOAuthInfo
                            // needs the returned info.
                            if(res == null || res.isError() || res.data == null){
                                ToastUtil.showToast(mContext,res == null || TextUtils.isEmpty(res.error_msg)?"请检查网路连接": res.error_msg);
                                return;
                            }
                            SPUtil.put(mContext,"username",phone);
                            AccountUtils.getInstance(mContext).saveOAuthInfo(res.data);
                            Logger.i("登录" + res.data.toString());
                            Intent intent = new Intent(mContext, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the reset screen, so going back from MainActivity
                            // does not return to it.
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; a non-null result restarts the same 60-second countdown
        // as a successful code request.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    setText(R.id.tv_send_validate,time+getString(R.string.register_reSend_delayed));
                    mCountDownTimer = TimerUtil.identifyTimer(mContext, mHolder.sendValidate, time * 1000);
                    mCountDownTimer.start();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the observer registered in initView so the content resolver stops calling into
        // the destroyed activity.
        getContentResolver().unregisterContentObserver(content);
        super.onDestroy();
    }
}
