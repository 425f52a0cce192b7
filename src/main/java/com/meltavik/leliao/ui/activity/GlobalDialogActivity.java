/*
 * Shows a title-less notice that cannot be dismissed after the account was signed in on another
 * device, and on confirmation logs the user out and returns to login. Back is consumed, outside
 * touches do not finish it and the cancel button is hidden, so ok is the only way out.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.xmpp.XMPPService;

/**
 * 描述:全局提示,用于多设备登录异常
 *
 */
public class GlobalDialogActivity extends Activity {
    @OnClick(R.id.custom_dialog_ok)
    void ok() {
        // Clears the stored account data and the in-memory student before the login screen starts,
        // so it opens without the old session's account.
        SPUtil.removeAccountData(this);
        Config.student = null;
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        // Event -1 goes to XMPPService as part of the logout.
        startService(new Intent(this, XMPPService.class).putExtra("event",-1));
        AppManager.getAppManager().finishAllActivity();
    }

    @Bind(R.id.custom_dialog_ok)
    TextView okTV;

    @Bind(R.id.custom_dialog_cancel)
    TextView cancelTV;

    @Bind(R.id.custom_dialog_title)
    TextView titleTV;

    @Bind(R.id.custom_dialog_message)
    TextView msgTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.normal_dialog);
        AppManager.getAppManager().addActivity(this);
        // Must follow setContentView, since binding looks the views up in the content just set.
        ButterKnife.bind(this);
        cancelTV.setVisibility(View.GONE);
        okTV.setText(getString(R.string.know_that));
        titleTV.setText(R.string.login_expection);
        msgTV.setText(getString(R.string.multi_devices_login_expection));
        setFinishOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
