/*
 * Change-password screen: the holder checks the old, new and repeated passwords in order and marks
 * the first problem on its field; when all pass, the activity sends the update. On success every
 * activity is finished, the login screen is started, stored account data and Config.student are
 * cleared, and XMPPService is started with event -1. A checkbox toggles whether the new password
 * is shown in plain text.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.leliao.xmpp.XMPPService;

/**
 * 修改密码
 */
public class ResetPwdActivity extends BaseActivity {

	private ViewHolder mHolder;

	/**
	 * Starts the screen from any Context; no extras are needed.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, ResetPwdActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.reset_pwd_activity);
		// The holder is built right after the layout is set so initView can use rootView.
		mHolder = new ViewHolder(mContent);
		initView();
	}

	private void initView() {
		setTitle("修改密码");
		baseLine.setVisibility(View.GONE);
		goBackIV.setImageResource(R.drawable.btn_back_white_selector);
		title.setTextColor(getResources().getColor(R.color.white));
		titleLayout.setBackgroundColor(getResources().getColor(R.color.bg_register));
		mHolder.rootView.setBackgroundColor(getResources().getColor(R.color.bg_register));
	}
	/**
	 * Non-static inner class, so it can call the activity's setEditTextError and changePwd.
	 */
	class ViewHolder {
		@Bind(R.id.rootView)
		LinearLayout rootView;
		@Bind(R.id.et_old_pwd)
		EditText et_old_pwd;
		@Bind(R.id.cb_visible)
		CheckBox pwdVisible;
		@Bind(R.id.et_new_pwd)
		EditText et_new_pwd;
		@Bind(R.id.et_repwd)
		EditText et_repwd;

		/**
		 * Binding must come before pwdVisible is used, since it is null until ButterKnife.bind
		 * fills it.
		 */
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
			pwdVisible.setOnCheckedChangeListener(new CompoundButton
					.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton
													 buttonView, boolean isChecked) {
					// Only et_new_pwd is toggled; et_old_pwd and et_repwd keep the input type
					// their layout gives them. The cursor is moved to the end because changing the
					// transformation method resets it.
					if (isChecked) {
						//如果选中，显示密码
						et_new_pwd
								.setTransformationMethod
										(HideReturnsTransformationMethod
												.getInstance());
					} else {
						//否则隐藏密码
						et_new_pwd
								.setTransformationMethod
										(PasswordTransformationMethod
												.getInstance());
					}
					// 光标的位置
					et_new_pwd.setSelection(
							et_new_pwd.getText().length());
				}
			});
		}

		/**
		 * Checks run in order and only the first failure is shown; for example old "a", new "b"
		 * and repeat "c" marks et_new_pwd with the mismatch message, and nothing is sent.
		 */
		@OnClick(R.id.btn_reset)
		void resetPwd(){
			String oldPwd = et_old_pwd.getText().toString();
			String newPwd = et_new_pwd.getText().toString();
			String rePwd = et_repwd.getText().toString();
			if(TextUtils.isEmpty(oldPwd)){
				setEditTextError(et_old_pwd, "请输入原密码");
			}else if (TextUtils.isEmpty(newPwd)){
				setEditTextError(et_new_pwd, "请输入新密码");
			}else if (TextUtils.isEmpty(rePwd)){
				setEditTextError(et_repwd, "请再次输入新密码");
			}else if (!newPwd.equals(rePwd)){
				setEditTextError(et_new_pwd, "两次输入的新密码不一致");
			}else {
				changePwd(oldPwd, newPwd);
			}
		}
		
		@OnClick(R.id.iv_clear)
		void clear(){
			et_old_pwd.setText("");
		}
	}

	/**
	 * 修改密码
	 */
	private void changePwd(String oldPwd, String newPwd) {
		// The dialog is dismissed in the callback on every outcome: null, error or success.
		DialogHelper.showProgressDialog(mContext, null);
		ProfileApi.getInstance(this).updatePwd("update_pwd",oldPwd, newPwd, new IApiCallback() {
			@Override
			public void onComplete(Result obj) {
				DialogHelper.dismissProgressDialog();
				// A null result is shown as a network failure; an error result shows the server's
				// message.
				if(obj == null){
					ToastUtil.showToast(mContext, "网络出现故障,请稍后再试");
				}else if (obj.isError()) {
					ToastUtil.showToast(mContext, obj.error_msg);
				}else {
					ToastUtil.showToast(mContext, "修改成功,请重新登录");
					gotoLogin();
				}
			}
		});
	}
	/**
	 * Closes all activities tracked by AppManager, starts LoginActivity, then clears stored
	 * account data and the cached student, so the user has to log in again with the new password.
	 */
	private void gotoLogin() {
		AppManager.getAppManager().finishAllActivity();
		// 重新进入登录界面
		startActivity(new Intent(mContext,LoginActivity.class));
		SPUtil.removeAccountData(this);
		Config.student = null;
		Intent mServiceIntent = new Intent(mContext, XMPPService.class);
		// Event -1 is the value passed to XMPPService as this screen's logout signal.
		mServiceIntent.putExtra("event", -1);
		mContext.startService(mServiceIntent);
	}
	/**
	 * Making the field focusable and requesting focus moves the cursor there so the error is shown
	 * on the field the user must fix.
	 */
	private void setEditTextError(EditText et, String errStr){
		et.setFocusable(true);
		et.requestFocus();
		et.setError(errStr);
	}
}
