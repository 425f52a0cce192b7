/*
 * Runs the login screen: once the microphone permission check passes, it sets up the views,
 * restores the last saved user name and makes a one-time recording attempt. The inner ViewHolder
 * is bound by ButterKnife and handles clicks. Its login path checks the network, validates the
 * phone number and password, then shows a cancellable progress dialog while OauthApi.OAuth2 runs
 * under the tag "login". On success it saves the user name and OAuth data and moves to
 * MainActivity; on failure it maps the error code to a toast.
 */
package com.meltavik.leliao.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.OauthApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.OAuthInfo;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.utils.AccountNumCheck;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.PermissionUtils;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;

import java.io.File;
import java.io.IOException;

public class LoginActivity extends BaseActivity
{
    /**
     * Holds the last submitted credentials, written by ViewHolder.loginApp before the OAuth
     * request and read again in its callback.
     */
    private String             psw;
    private String             username;
    private ViewHolder         mHolder;
    /**
     * Set only in initView, so it stays null until the permission check has led there.
     */
    private Context            mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.login_activity);
        mHolder = new ViewHolder(mContent);
        // The 0 passed here is the request code matched in onRequestPermissionsResult, which also
        // leads to initView once access is granted.
        PermissionUtils.cheakPermission(this, Manifest.permission.RECORD_AUDIO,
                0,
                new PermissionUtils.HavePermission()
        {
            @Override
            public void next()
            {
                initView();
            }
        });
    }

    private void initView()
    {
        mContext = this;
        mHolder.rootView.setBackgroundColor(getResources().getColor(R.color.bg_register));
        titleLayout.setVisibility(View.GONE);
        mHolder.forgetPsw.setText(Html.fromHtml("<u>" + getString(R.string.find_psw) + "</u>"));
        mHolder.et_userName.setText(SPUtil.get(mContext, "username", ""));
        setSwipeBackEnable(false);
        initPswVisible();

        // The "request" flag ensures requestRecordPermission runs only on the first initView ever,
        // across launches, because it is saved right after the call.
        SPUtil.put(this, "show_all", true);
        if (!SPUtil.get(LoginActivity.this, "request", false))
        {
            requestRecordPermission();
            SPUtil.put(this, "request", true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the result array is empty or the first entry is denied, the activity closes instead
        // of showing the login form.
        if (requestCode == 0)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                initView();
            }
            else
            {
                finish();
            }

        }
    }

    // Briefly starts a recording so the system asks for microphone access
    private void requestRecordPermission()
    {
        MediaRecorder recorder = new MediaRecorder();
        try
        {

            File dir = new File(Environment.getExternalStorageDirectory()
                    + Config.IMAGE_DIR);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            // The output file goes under external storage plus Config.IMAGE_DIR; the directory is
            // created first so setOutputFile gets a path whose parent exists.
            String fileName = "test.amr";
            File file = new File(dir, fileName);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            recorder.prepare();
            recorder.start();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs on both success and failure, so the recorder is freed right after start and
            // nothing keeps recording.
            recorder.release();
        }

    }

    private void initPswVisible()
    {
        // Checked shows the password as plain text and unchecked masks it again.
        mHolder.pwdVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked)
            {
                if (isChecked)
                {
                    mHolder.et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                else
                {
                    mHolder.et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the display mode changes.
                mHolder.et_psw.setSelection(mHolder.et_psw.getText().length());
            }
        });
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric input, so for example
     * "10103" gives 10103 while "abc" or null gives 0.
     */
    private int parseErrorCode(String code)
    {
        try
        {
            return Integer.parseInt(code);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    private void showToastForError(int error_code)
    {
        // Only 10103 gets the phone/password message; 0 and any other value fall to the generic
        // login_error toast.
        switch (error_code)
        {
            case 10103:
                ToastUtil.showToast(this, R.string.phone_psw_error);
                break;
            default:
                ToastUtil.showToast(this, getString(R.string.login_error));
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * A non-static inner class, so its handlers can call the activity's startActivity,
     * getResources and finish and write its psw and username fields.
     */
    public class ViewHolder
    {

        @Bind(R.id.login_et_userName)
        EditText et_userName;

        @Bind(R.id.login_et_userPwd)
        EditText et_psw;

        @Bind(R.id.login_forgetPsw)
        TextView forgetPsw;

        @Bind(R.id.cb_visible)
        CheckBox pwdVisible;

        @Bind(R.id.login_root_ll)
        LinearLayout rootView;

        public ViewHolder(View view)
        {
            // Fills the @Bind fields and attaches the @OnClick handlers through the generated
            // LoginActivity$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.login_register)
        void Register()
        {
            startActivity(new Intent(mContext, RegisterActivity.class));
        }

        @OnClick(R.id.login_forgetPsw)
        public void forget()
        {
            Intent intent = new Intent(mContext, ForgetActivity.class);
            startActivity(intent);
        }

        @OnClick(R.id.iv_clear)
        void userNameClear()
        {
            et_userName.setText("");
        }

        @OnClick(R.id.btn_login)
        void login()
        {
             loginApp();
        }

        private void loginApp()
        {
            // Validation runs in order: network, then phone number, then password; the request is
            // sent only if every step passes.
            if (!AccountUtils.getInstance(mContext).isNetworkAvailable())
            {
                ToastUtil.showToast(mContext, getResources().getString(R.string.net_is_inAvailable));
            }
            else
            {
                psw = et_psw.getText().toString();
                if (AccountNumCheck.checkPhoneNumber(et_userName, mContext))
                {
                    username = et_userName.getText().toString();
                    // The request proceeds only when checkPsw returns false.
                    if (!AccountNumCheck.checkPsw(mContext, et_psw))
                    {
                        Logger.i(username);
                        DialogHelper.showProgressDialog(mContext,
                                new DialogInterface.OnKeyListener()
                        {
                            @Override
                            public boolean onKey(DialogInterface dialog,
                                    int keyCode, KeyEvent event)
                            {
                                // Only a back-key release with no repeat cancels the dialog;
                                // returning false still lets the dialog handle the key itself.
                                if (keyCode == KeyEvent.KEYCODE_BACK
                                        && event.getRepeatCount() == 0
                                        && event.getAction() == KeyEvent.ACTION_UP)
                                {
                                    DialogHelper.dismissProgressDialog();
                                    // Uses the same "login" tag given to OAuth2 below, which is
                                    // how the pending login request is found and cancelled.
                                    LeLiaoApp.getsInstance().cancelPendingRequests("login");
                                }
                                return false;
                            }
                        });
                        OauthApi.getInstance(mContext).OAuth2("login",
                                username, psw, new IApiCallback<OAuthInfo>()
                        {
                            @Override
                            public void onComplete(Result<OAuthInfo> res)
                            {
                                DialogHelper.dismissProgressDialog();
                                // A null result, an error flag or missing data all count as
                                // failure; a null result skips parseErrorCode and shows the
                                // generic message through code 0.
                                if (res == null || res.isError() || res.data == null)
                                {
                                    showToastForError(res == null ? 0 : parseErrorCode(res.error_code));
                                }
                                else
                                {
                                    // The user name is saved only after a successful login, and
                                    // initView reads it back on the next launch.
                                    SPUtil.put(mContext, "username", username);
                                    AccountUtils.getInstance(LoginActivity.this).saveOAuthInfo(res.data);
                                    Logger.i("登录" + res.data.toString());
                                    Intent intent = new Intent(mContext,
                                            MainActivity.class);
                                    startActivity(intent);
                                    // Finishing removes the login screen so back navigation from
                                    // MainActivity does not return here.
                                    finish();
                                }
                            }
                        });

                    }
                }
            }
        }
    }
}
