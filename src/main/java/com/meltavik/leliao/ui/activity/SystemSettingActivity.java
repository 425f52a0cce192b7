/*
 * Runs the settings screen: it shows the app version, cache size and a new-version marker, keeps
 * two persisted switches in step, and routes taps to the agreement page, support chat, update
 * check, password reset, cache clearing and sign-out. The inner ViewHolder binds views from the
 * content view the base class provides and registers the activity as change listener for both
 * switches, so it must be built before initView reads its fields. Switch state lives in SPUtil
 * preferences under push_switch and remind_switch. Whenever push is on, the remind switch is
 * disabled and shown unchecked while its saved value is kept.
 */
package com.meltavik.leliao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.switchButton.SwitchButton;
import com.meltavik.leliao.updateClient.CheckUpdate;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.FileUtil;
import com.meltavik.leliao.utils.ImageUtil;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.leliao.xmpp.ChatActivity;
import com.meltavik.leliao.xmpp.XMPPService;

public class SystemSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private ViewHolder mHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.setting_actiivty);
        mHolder = new ViewHolder(mContent);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.setting));
        titleRightText.setVisibility(View.INVISIBLE);
        titleRightText.setText(getString(R.string.about_us));
        titleRightText.setVisibility(View.VISIBLE);
        mShare.setVisibility(View.INVISIBLE);

        // Version name, cache size and the new-version marker are read once here; only clearing
        // the cache refreshes the size label later, and the marker follows the shared
        // Config.findNewVersion flag.
        mHolder.versionCode.setText(CommonUtils.getVersionName(mContext));
        mHolder.cacheSize.setText(FileUtil.getCacheSize());
        if (Config.findNewVersion) {
            mHolder.newVersionFlag.setVisibility(View.VISIBLE);
        } else {
            mHolder.newVersionFlag.setVisibility(View.GONE);
        }

        boolean pushSwitch = SPUtil.get(mContext, "push_switch", false);
        boolean remindSwitch = SPUtil.get(mContext, "remind_switch", false);
        SPUtil.get(mContext, "visible_switch", false);

        // Listeners are already attached, so these calls can reach onCheckedChanged; the remind
        // switch is disabled before it is unchecked, which keeps that handler from overwriting the
        // saved remind value. Example: push saved true and remind saved true give a checked push
        // switch and a disabled, unchecked remind switch, with remind_switch still true in
        // preferences.
        mHolder.push_switch.setChecked(pushSwitch);
        mHolder.online_remind.setEnabled(!pushSwitch);
        if (!pushSwitch) {
            mHolder.online_remind.setChecked(remindSwitch);
        } else {
            mHolder.online_remind.setChecked(false);
        }

        mHolder.online_remind.setAnimationDuration(200);
        mHolder.push_switch.setAnimationDuration(200);


        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AboutActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The root background is reset to white on every resume, not only at creation.
        mHolder.rootView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Push changes are saved and flip the remind switch's enabled state; remind changes are saved
     * only while that switch is enabled. Example: push is off and remind is saved true, then the
     * user turns push on. push_switch becomes true, remind is disabled then unchecked, and its
     * handler skips saving, so remind_switch stays true. Turning push off again re-enables remind
     * and re-checks it from that saved true.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.system_Setting_switch_push:
                SPUtil.put(mContext, "push_switch", isChecked);
                // Enabling or disabling must come before setChecked so the remind branch below
                // sees the new state when this change reaches it.
                mHolder.online_remind.setEnabled(!isChecked);
                if (!isChecked) {
                    mHolder.online_remind.setChecked(SPUtil.get(mContext, "remind_switch", false));
                } else {
                    mHolder.online_remind.setChecked(false);
                }
                break;
            case R.id.system_Setting_teacher_online_remind:
                // Only the user's own choice is saved: with push on, code unchecks the disabled switch.
                if (mHolder.online_remind.isEnabled()) SPUtil.put(mContext, "remind_switch", isChecked);
                mHolder.online_remind.setChecked(isChecked);
                break;

            default:
                break;
        }
    }

    /**
     * Holds the bound views and the click handlers; as an inner class it uses the activity's
     * context, preferences and startActivity directly.
     */
    class ViewHolder {
        @Bind(R.id.rootView)
        LinearLayout rootView;
        @Bind(R.id.system_Setting_switch_push)
        SwitchButton push_switch;
        @Bind(R.id.system_Setting_teacher_online_remind)
        SwitchButton online_remind;
        @Bind(R.id.system_Setting_cache_size_tv)
        TextView cacheSize;
        @Bind(R.id.new_version_flag)
        ImageView newVersionFlag;
        @Bind(R.id.system_Setting_version_code_tv)
        TextView versionCode;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            online_remind.setOnCheckedChangeListener(SystemSettingActivity.this);
            push_switch.setOnCheckedChangeListener(SystemSettingActivity.this);
        }

        @OnClick(R.id.system_Setting_rl_agreement)
        void userProtocol() {
            Intent intent = new Intent(mContext, WebActivity.class);
            // The agreement page's address comes from Config.usage and is passed to WebActivity
            // under the web_url extra.
            intent.putExtra("web_url", Config.usage);
            startActivity(intent);
        }

        @OnClick(R.id.system_Setting_connect_to_server)
        void callService() {
            Intent intent = new Intent(SystemSettingActivity.this.mContext, ChatActivity.class);

            Bundle bundle = new Bundle();
            // Chat background transparency is a shared flag, cleared here before ChatActivity
            // starts.
            Config.chat_bg_transparent = false;
            // The chat partner id is the fixed value notice, and the display name comes from
            // preferences with a fixed fallback name.
            bundle.putString("teacher_user_id", "notice");
            bundle.putString("realname", SPUtil.get(SystemSettingActivity.this.mContext, "leliao_xiao_meimei", "多小狮"));
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @OnClick(R.id.system_Setting_ll_version)
        void checkUpdate() {
            {
                // The new-version marker is hidden as soon as the user asks for a check, whatever
                // the check then finds.
                newVersionFlag.setVisibility(View.GONE);
                CheckUpdate.checkClientUpgrade(SystemSettingActivity.this.mContext, true);
            }
        }

        @OnClick(R.id.system_Setting_btn_sign_out)
        void signOut() {
            // Sign-out is refused while Config.isCalling is set, and a toast appears instead of
            // the confirmation dialog.
            if (Config.isCalling) {
                ToastUtil.showToast(SystemSettingActivity.this.mContext, getString(R.string.calling_can_not_sign_out));
            } else {
                DialogHelper.showDialog(mContext, getString(R.string.exit_login), getString(R.string.sure_to_exit_login), getString(R.string.cancel), getString(R.string.ok), true, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 取消注销
                        DialogHelper.dismissDialog();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 点击 确认注销
                        DialogHelper.dismissDialog();
                        // On confirmed sign-out, every activity tracked by AppManager is finished
                        // and the login screen is started. Stored account data and the cached
                        // Config.student are then cleared, and XMPPService receives an intent
                        // carrying event -1.
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(SystemSettingActivity.this.mContext, LoginActivity.class));
                        SPUtil.removeAccountData(SystemSettingActivity.this.mContext);
                        Config.student = null;

                        Intent mServiceIntent = new Intent(SystemSettingActivity.this.mContext, XMPPService.class);
                        mServiceIntent.putExtra("event", -1);
                        SystemSettingActivity.this.mContext.startService(mServiceIntent);
                    }
                });
            }
        }

        @OnClick(R.id.system_Setting_ll_clear_cache)
        public void clearCache() {
            DialogHelper.showDialog(mContext, getString(R.string.clear_cache), getString(R.string.sure_to_clear_cache), getString(R.string.cancel), getString(R.string.ok),
                    true, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 取消
                            DialogHelper.dismissDialog();
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 点击 确认清除缓存
                            DialogHelper.dismissDialog();
                            // A progress dialog covers the clearing; any key press dismisses it,
                            // and returning false leaves the key event unconsumed.
                            DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {

                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    // 按键时关闭进度框
                                    DialogHelper.dismissProgressDialog();
                                    return false;
                                }
                            });
                            // The three directories and the image cache are cleared synchronously
                            // in this handler. The progress dialog is then closed and the size
                            // label recomputed from FileUtil, so it shows what remains.
                            CommonUtils.clearCache(Config.DOWNLOAD_DIR);
                            CommonUtils.clearCache(Config.IMAGE_DIR);
                            CommonUtils.clearCache(Config.CACHE_AUDIO_DIR);
                            ImageUtil.removeCache();
                            DialogHelper.dismissProgressDialog();
                            mHolder.cacheSize.setText(FileUtil.getCacheSize());
                        }
                    });
        }

        @OnClick(R.id.system_Setting_ll_reset_psw)
        public void resetPsw() {
            Intent intent = new Intent(mContext, ResetPwdActivity.class);
            startActivity(intent);
        }
    }
}
