/*
 * Checks the server for a newer client and guides the user to install or download it.
 * checkClientUpgrade asks the upgrade API and compares the returned version code with the
 * installed one. When the server version is newer, it calls showDownloadDialog, which looks for an
 * already downloaded package and a saved download record to choose the confirm button's label.
 * That label is kept in the shared static okText, and the click handler later uses it to decide
 * between installing the local file and starting DownloadService with a FileInfo. DOWNLOAD_PATH is
 * set here and read by the download service and task, so it must be set before they run.
 */
package com.meltavik.leliao.updateClient;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ClientUpgradeApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliaolib.entity.ClientUpgrade;
import com.meltavik.leliao.model.FileInfo;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.FileUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;

public class CheckUpdate {
    //版本升级相关变量
    public static String UPDATE_VOLLEY_TAG = "update_volley_tag";

    /**
     * Directory for update packages: the external storage root plus Config.DOWNLOAD_DIR. It stays
     * null until showDownloadDialog runs with a mounted SD card, and DownloadService and
     * DownloadTask build their file paths from it.
     */
    public static String DOWNLOAD_PATH = null;
    private static String mPath;

    /**
     * Label of the dialog's confirm button. The click handler compares it with the string
     * resources to choose between installing and downloading, so it also acts as the dialog's
     * mode.
     */
    private static String okText = null;

    public static final String ACTION_START = "action_start";   //下载服务intent常量
    public static String EXTRA_FILEINFO = "fileInfo";

    /**
     * Chooses the label from two facts: whether a matching package is already in the download
     * folder, and whether the database holds a record for url with thread id 0. No record with a
     * file gives install. No record and no file gives download. A record with a file gives
     * continue. A record without a file drops the record and gives download.
     */
    private static void showDownloadDialog(String url, String fileName, final Context context, final ClientUpgrade clientUpgrade) {
        if (CommonUtils.isSDCardMounted()) {
            DOWNLOAD_PATH = Environment.getExternalStorageDirectory()
                    + Config.DOWNLOAD_DIR;
            //首先检查下载文件夹是否存在，是否有重复的升级包
            String path = FileUtil.isAlreadyLoad(DOWNLOAD_PATH, Config.APK_SUFFIX,
                    fileName);
            // Thread id 0 is the id of the single ThreadInfo that DownloadTask creates, so this
            // lookup finds the record of a resumable download.
            if (!DBHelper.getInstance(context).DownloadIsExists(url, 0)) {
                if (path != null) {
                    mPath = path;
                    okText = context.getString(R.string.install);
                } else {
                    okText = context.getString(R.string.download);
                }

            } else {
                if (path != null) {
                    okText = context.getString(R.string.whether_continue_download);
                } else {
                    //有下载记录但文件不存在，删除记录后重新下载
                    DBHelper.getInstance(context).deleteThread(url, 0);
                    okText = context.getString(R.string.download);
                }
            }

            // The real file length is not known here; InitThread in DownloadService fills it in
            // with setLength before the download begins.
            final FileInfo fileInfo = new FileInfo(0, url, fileName, 0, 0);
            DialogHelper.showUpdateDialog(context, clientUpgrade, okText,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (okText.equals(context.getString(R.string.install))) {
                                //首先安装
                                FileUtil.installApk(context, mPath);

                            } else if (okText.equals(context.getString(R.string.download)) ||
                                okText.equals(context.getString(R.string.whether_continue_download))) {
                                // The force flag travels with the FileInfo so that the service can
                                // handle a lost network differently for a forced update.
                                fileInfo.setForce_flag(clientUpgrade.getForce_flag());
                                Intent intent = new Intent(context, DownloadService.class);
                                intent.setAction(CheckUpdate.ACTION_START);
                                intent.putExtra(CheckUpdate.EXTRA_FILEINFO, fileInfo);
                                context.startService(intent);
                                // A forced update (flag 1) shows a blocking progress dialog, which
                                // DownloadService refreshes and dismisses; an optional one only
                                // shows a toast alongside the notification.
                                if (clientUpgrade.getForce_flag() == 1) {
                                    DialogHelper.showDownloadDialog(context);
                                } else {
                                    ToastUtil.showToast(context, "开始下载最新版本...");
                                }
                            }
                            DialogHelper.dismisssUpdateDialog();
                        }
                    }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining a forced update exits the whole app, while declining an optional
                    // one just closes the dialog.
                    if (clientUpgrade.getForce_flag() == 1) {
                        AppManager.getAppManager().AppExit();
                    } else {
                        DialogHelper.dismisssUpdateDialog();
                    }
                }
            }
            );
        } else {
            ToastUtil.showToast(context, context.getString(R.string.SDCard_not_found));
        }
    }

    /**
     * Runs only when the network is up. showNoNeedUpdateDialog marks a check started by the user:
     * such a check shows a cancellable progress dialog and reports a failure or "no update" to the
     * user. A background check stays silent unless a newer version exists.
     */
    public static void checkClientUpgrade(final Context context, final boolean showNoNeedUpdateDialog) {
        if (AccountUtils.getInstance(context).isNetworkAvailable()) {
            if (showNoNeedUpdateDialog) {
                DialogHelper.showProgressDialog(context, new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // A single back press (key up, no repeat) closes the progress dialog and
                        // cancels the pending request by its tag. Returning false still lets the
                        // dialog handle the key itself.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0
                                && event.getAction() == KeyEvent.ACTION_UP) {
                            DialogHelper.dismissProgressDialog();
                            LeLiaoApp.getsInstance().cancelPendingRequests(UPDATE_VOLLEY_TAG);
                        }
                        return false;
                    }
                });
            }
            ClientUpgradeApi.getInstance(context).UpgradeClient(UPDATE_VOLLEY_TAG, new IApiCallback<ClientUpgrade>() {
                @Override
                public void onComplete(Result<ClientUpgrade> obj) {
                    DialogHelper.dismissProgressDialog();
                    if (obj.isError()) {
                        if (showNoNeedUpdateDialog) {
                            ToastUtil.showToast(context, context.getString(R.string.check_upgrade_fail));
                        }
                        Config.findNewVersion = false;
                    } else {
                        if (obj.data == null) {
                            if (showNoNeedUpdateDialog) {
                                showNoNeedDownloadDialog(context);
                                Config.findNewVersion = false;
                            }
                        } else {
                            final ClientUpgrade clientUpgrade = obj.data;
                            final String url = clientUpgrade.getInstall_file();
                            // Base name of the local package. With Config.APK_SUFFIX added, it is
                            // the file in DOWNLOAD_PATH that showDownloadDialog looks for and that
                            // the service writes.
                            final String fileName = "leliao-" + clientUpgrade.getVersionname();

                            // An equal or higher local version code counts as up to date. For
                            // example, local 12 against server 12 shows the "no need" dialog, but
                            // only for a check started by the user.
                            if (CommonUtils.getVersionCode(context) >= clientUpgrade.getVersioncode()) {
                                if (showNoNeedUpdateDialog) {
                                    showNoNeedDownloadDialog(context);
                                    Config.findNewVersion = false;
                                }
                            } else {
                                // findNewVersion becomes true only when a background check finds a
                                // newer version; a check started by the user leaves it false
                                // because the user already sees the dialog.
                                if (!showNoNeedUpdateDialog) {
                                    Config.findNewVersion = true;
                                } else {
                                    Config.findNewVersion = false;
                                }
                                showDownloadDialog(url, fileName, context, clientUpgrade);
                                Logger.i("检测升级--发现新版本" + obj.toString());
                            }
                        }

                    }
                }
            });
        }
    }

    private static void showNoNeedDownloadDialog(final Context context) {
        DialogHelper.showDialogNoCancel(context,
                context.getString(R.string.check_update),
                context.getString(R.string.noneed_to_udpate),
                context.getString(R.string.know_that), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.dismissDialogNoCancel();
                    }
                }
        );
    }
}
