/*
 * Settings screen for seeing and clearing the cache size, checking for an app upgrade, and opening
 * the reset-password, agreement, about and help-chat screens. It can also leave for the main
 * screen after a confirmation. Work goes through the injected SetPresenter, which reports back
 * through SetView callbacks such as showCacheSize and onUpgradeChecked. The latest known version
 * code is kept in UserSession and compared with the installed version to show or hide the
 * new-version marker. An upgrade download runs in DownloadActivity, and its result under request
 * code 1 triggers the install.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.progress.DownloadApkInfo;
import com.meltavik.leliao.ui.activity.call.manager.CallManager;
import com.meltavik.leliao.ui.activity.chat.ChatActivity;
import com.meltavik.leliao.ui.presenter.SetPresenter;
import com.meltavik.leliao.ui.view.SetView;
import com.meltavik.leliao.util.AppInfoUtil;
import com.meltavik.leliao.util.StoragePaths;
import com.meltavik.leliao.util.ToastUtil;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliao.util.dialog.DialogUtil;
import com.meltavik.leliaolib.ApiConfig;
import com.meltavik.leliaolib.entity.ClientUpgrade;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import javax.inject.Inject;

public class SetActivity extends BaseSwipeTitleLoadActivity implements SetView {
    public static void start(Context context) {
        Intent starter = new Intent(context, SetActivity.class);
        context.startActivity(starter);
    }

    /**
     * Attached in initData before any presenter call and detached in onDestroy.
     */
    @Inject
    SetPresenter presenter;
    /**
     * Holds the latest version code seen by an upgrade check, which updateNewVersionFlag reads.
     */
    @Inject
    UserSession settings;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_new_version_flag)
    ImageView iv_new_version_flag;

    /**
     * Shows the marker only when the stored code is greater than the installed one. For example,
     * installed 12 and stored 13 shows it, while a stored 0 hides it for any installed code of 0
     * or more.
     */
    private void updateNewVersionFlag() {
        int latestVersion = settings.getLatestVersionCode();
        if (AppInfoUtil.getVersionCode(this) < latestVersion) {
            iv_new_version_flag.setVisibility(View.VISIBLE);
        } else {
            iv_new_version_flag.setVisibility(View.GONE);
        }
    }

    /**
     * Only the positive button has an effect, calling logoutAndRestartMain.
     */
    private void showExitLoginDialog() {
        DialogUtil
                .createDialog(mContext, getString(R.string.exit_login),
                        getString(R.string.sure_to_exit_login),
                        getString(R.string.ok),
                        getString(R.string.cancel), false, new DialogUtil.DialogCallback() {
                            @Override
                            public void onNegative() {

                            }

                            @Override
                            public void onPositive() {
                                logoutAndRestartMain();
                            }
                        }).show();
    }

    /**
     * Starts MainActivity with code 104 and closes this screen; nothing else happens here.
     */
    private void logoutAndRestartMain() {
        MainActivity.start(mContext, 104);
        finish();
    }

    private void showNoUpdateDialog() {
        DialogUtil
                .createDialog(mContext, R.string.check_update, R.string.no_need_to_update,
                        R.string.know_that, false,
                        null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_set;
    }

    @Override
    protected void initData() {
        // attachView comes first so the cache size requested below has a view to be delivered to.
        presenter.attachView(this);
        tvTitleTitle.setText(getString(R.string.set));
        tvTitleRight.setText("关于我们");
        tvVersion.setText(AppInfoUtil.getVersionName(this));
        updateNewVersionFlag();
        presenter.loadCacheSize();
    }

    /**
     * One handler for all seven clickable ids, dispatched on the view id.
     */
    @OnClick({R.id.tvTitleRight, R.id.tv_reset_pwd, R.id.ll_clear_cache, R.id.tv_agreement, R.id.tv_sign_out, R.id.ll_version, R.id.tvContactCustomer})
    public void onButterKnifeClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset_pwd:
                // Resetting the password and signing out are both refused with a message while
                // CallManager reports an active call.
                if (CallManager.getInstance().isInCall()) {
                    ToastUtil.show(getString(R.string.can_not_reset_psw_in_call));
                } else {
                    ResetPwdActivity.start(this);
                }
                break;
            case R.id.ll_clear_cache:
                // The cache is cleared only after the user confirms, and the presenter then
                // reports the new text through showCacheCleared.
                DialogUtil.createDialog(mContext, getString(R.string.clear_cache), "确定清除缓存吗？", false, new DialogUtil.DialogCallback() {
                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onPositive() {
                        presenter.clearCache();
                    }
                }).show();
                break;
            case R.id.ll_version:
                presenter.checkUpgrade();
                break;
            case R.id.tvContactCustomer:
                // Opens a one-to-one chat session with the account id "helpdesk".
                ChatActivity.start(mContext, "helpdesk", SessionTypeEnum.P2P);
                break;

            case R.id.tv_agreement:
                // The agreement page path is appended to the API base URL.
                WebActivity.start(this, ApiConfig.BASE_URL + "/web/client/usage");
                break;
            case R.id.tv_sign_out:
                if (CallManager.getInstance().isInCall())
                    showMessage(getString(R.string.calling_can_not_logout));
                else {
                    showExitLoginDialog();
                }
                break;
            case R.id.tvTitleRight:
                AboutActivity.start(this);
                break;
        }
    }

    @Override
    public void showCacheSize(String cache) {
        tvCache.setText(cache);
    }

    @Override
    public void showCacheCleared(String s) {
        tvCache.setText(s);
    }

    @Override
    public void showLoading5() {
        activityComponent.inject(this);
    }

    @Override
    public void showUpgradeFailed() {
        showMessage(getString(R.string.check_upgrade_fail));
    }

    /**
     * A null upgrade, or one whose version code is not above the installed one, resets the stored
     * code to 0, hides the marker and builds the no-update dialog. Otherwise it stores the new
     * code and shows the marker. For example, installed 12 with upgrade 14 stores 14, then offers
     * the upgrade dialog only if external storage is mounted.
     */
    @Override
    public void onUpgradeChecked(ClientUpgrade upgrade) {
        if (upgrade == null) {
            settings.setLatestVersionCode(0);
            updateNewVersionFlag();
            showNoUpdateDialog();
            return;
        }
        if (AppInfoUtil.getVersionCode(this) >= upgrade.getVersioncode()) {
            settings.setLatestVersionCode(0);
            updateNewVersionFlag();
            showNoUpdateDialog();
        } else {
            settings.setLatestVersionCode(upgrade.getVersioncode());
            updateNewVersionFlag();
            if (!StoragePaths.isSdCardMounted()) {
                showMessage(getString(R.string.SDCard_not_found));
            } else {
                DialogUtil.createUpgradeDialog(this, upgrade, new DialogUtil.DialogCallback() {
                    @Override
                    public void onNegative() {
                        // Declining a forced upgrade (force flag 1) leaves this screen for
                        // MainActivity with code 105; declining an optional one does nothing more.
                        if (upgrade.getForce_flag() == 1) {
                            MainActivity.start(mContext, 105);
                            finish();
                        }
                    }

                    @Override
                    public void onPositive() {
                        // The download record carries the install file name, the force flag
                        // through setInstalled, and a path under the download directory built from
                        // the version name.
                        DownloadApkInfo mInfo = new DownloadApkInfo();
                        mInfo.setApkName(upgrade.getInstall_file());
                        mInfo.setInstalled(upgrade.getForce_flag() == 1);
                        mInfo.setApkUrl(StoragePaths.getDownloadDir() + "/" + StoragePaths.getApkFileName(upgrade.getVersionname()));
                        // Request code 1 ties the download result to case 1 of onActivityResult.
                        DownloadActivity.start(mContext, mInfo, 1);
                    }
                }).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Installs the returned file when its path is non-empty. For a forced install it
                // then leaves for MainActivity with code 105, whether or not a path came back.
                if (resultCode == RESULT_OK && data != null) {
                    String targetFile = data.getStringExtra("targetFile");
                    boolean isForceApkInstall = data.getBooleanExtra("isForceApkInstall", false);
                    if (!TextUtils.isEmpty(targetFile)) {
                        StoragePaths.installApk(this, targetFile);
                    }
                    if (isForceApkInstall) {
                        MainActivity.start(mContext, 105);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from reporting to a finished
        // activity.
        presenter.detachView();
        super.onDestroy();
    }
}
