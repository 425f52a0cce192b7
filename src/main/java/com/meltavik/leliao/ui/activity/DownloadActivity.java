/*
 * Downloads a file over HTTP into a local path with a progress bar, then returns the path to the
 * caller through the activity result. The caller passes a DownloadApkInfo in which getApkName is
 * used as the request URL and getApkUrl as the local file path. An AsyncTask does the transfer and
 * resumes from bytes already on disk with a Range request. It reports percentages through
 * publishProgress, and it reports completion (what 1) or an error (what 2) to a main-thread
 * Handler. A network error leaves the screen open with isNetWrong set; the connectivity receiver
 * then starts a fresh task once a connection comes back. Other errors cancel the screen.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.progress.DownloadApkInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class DownloadActivity extends Activity {

    /**
     * Read once from the intent in initDownload; the receiver, the handler and the task all read
     * it afterwards.
     */
    private DownloadApkInfo downloadInfo;


    private DownloadTask downloadTask;

    public @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /**
     * When true, an existing local file is discarded instead of resumed.
     */
    private boolean forceRestart = false;


    /** 已下载文件长度 */
    private long downloadedBytes = 0;

    /** 原始文件长度 */
    private long totalBytes = 0;

    /**
     * Set from the error message on the main thread; the receiver retries only while it is true.
     */
    private boolean isNetWrong = false;
    /**
     * Shared across retries so progress updates come at most once per second.
     */
    private long lastProgressTime = 0;

    /**
     * The context must be an Activity, because of the cast below; the result comes back to that
     * activity's onActivityResult with requestCode.
     */
    public static void start(Context context, DownloadApkInfo downloadInfo, int requestCode) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("downloadInfo", downloadInfo);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Only UnknownHostException and SSLException count as network errors, which keep the screen
     * open for a retry. FileNotFoundException, which the task also throws itself when the length
     * is unknown, and every other exception end the download.
     */
    private void handleDownloadError(Exception e) {
        String msg = "网络错误";
        // This is a local flag. The field of the same name is set only when the handler processes
        // the message, so it always changes on the main thread.
        boolean isNetWrong = true;
        if (e instanceof UnknownHostException || e instanceof SSLException) {
            msg = "网络错误";
        } else if (e instanceof FileNotFoundException) {
            isNetWrong = false;
            msg = "未找到下载文件";
        } else {
            isNetWrong = false;
            msg = "下载失败";
        }
        sendErrorMessage(isNetWrong, msg);

    }

    private void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * This runs on the task's background thread, so the flag and the text travel in a Bundle and
     * are acted on in the handler.
     */
    private void sendErrorMessage(boolean isNetWrong, String msg) {
        Bundle bundle = new Bundle();
        Message message = new Message();
        message.what = 2;
        bundle.putBoolean("isNetWrong", isNetWrong);
        bundle.putString("errorMsg", msg);
        message.setData(bundle);
        handler.sendMessage(message);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 1 returns the local path and the install flag and finishes. What 2 shows the
            // text, and it finishes only for errors that are not network errors.
            if (msg != null) {
                switch (msg.what) {
                    case 1:// 下载完成的消息
                        // 标识是文件存储位置
                        Intent data = new Intent();
                        data.putExtra("targetFile", downloadInfo.getApkUrl());
                        data.putExtra("isForceApkInstall", downloadInfo.getInstalled());
                        updateProgress(msg.arg1);
                        setResult(RESULT_OK, data);
                        finish();
                        break;

                    case 2:// 下载出错的消息
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            isNetWrong = bundle.getBoolean("isNetWrong", false);
                            String errorMsg = bundle.getString("errorMsg");
                            if (!TextUtils.isEmpty(errorMsg)) {
                                showToast(errorMsg);
                            }
                            if (!isNetWrong) {
                                setResult(RESULT_CANCELED);
                                finish();
                            }
                        }
                        break;
                }

            }
        }
    };

    /**
     * Acts only after a network error. It clears the flag before starting the new task, so later
     * connectivity broadcasts start no second task until another network error sets the flag
     * again.
     */
    public class NetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (downloadInfo != null && isNetWrong) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    NetworkInfo.State state = activeNetInfo.getState();
                    if (NetworkInfo.State.CONNECTED == state) {
                        isNetWrong = false;
                        downloadTask = new DownloadTask();
                        downloadTask.execute();
                    }
                }
            }
        }

    }

    private NetworkBroadcastReceiver networkReceiver;

    /**
     * Missing download info cancels the screen at once. Otherwise the receiver is registered
     * before the first task starts, so a network error in that first attempt can still be retried.
     */
    protected void initDownload() {
        downloadInfo = getIntent().getParcelableExtra("downloadInfo");
        if (downloadInfo == null) {
            showToast("下载信息为空");
            setResult(RESULT_CANCELED);
            finish();
        }else{
            networkReceiver = new NetworkBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, intentFilter);
            downloadTask = new DownloadTask();
            downloadTask.execute();
        }
    }

    /**
     * The null check and the reset make a second call harmless.
     */
    private void unregisterNetworkReceiver(){
        if(networkReceiver != null){
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * Takes a percentage from 0 to 100; the null checks cover a call made before the views are
     * bound.
     */
    private void updateProgress(int value){
        if(tvProgress != null){
            tvProgress.setText(value+"%");
        }
        if(progressBar != null){
            progressBar.setProgress(value);
        }
    }

    /**
     * Left empty so the back key cannot leave the screen; it closes only through finish on
     * completion or error.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_download);
        ButterKnife.bind(this);
        initDownload();
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops a late completion or error from calling setResult or
        // finish on a destroyed activity.
        handler.removeCallbacksAndMessages(null);// 抹空所有的handler发的消息
        unregisterNetworkReceiver();
        if (downloadTask != null && !downloadTask.isCancelled()) {
            // cancel(true) also interrupts the worker thread; the read loop checks isCancelled and
            // stops writing.
            downloadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private class DownloadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return downloadFile();// 耗时任务
        }

        /**
         * Runs on the background thread and returns null whether or not the download succeeds.
         */
        protected Void downloadFile() {
            HttpURLConnection conn = null;
            // 任务开始
            File file = new File(downloadInfo.getApkUrl());
            // A missing file has length 0, so both branches start a fresh download from byte 0.
            if (file.exists()) {
                if (forceRestart) {
                    file.delete();
                    downloadedBytes = 0;
                } else {
                    downloadedBytes = file.length();
                }
            } else {
                downloadedBytes = file.length();
            }
            try {
                // The first connection is used only to learn the full length. getContentLength
                // gives -1 when the length is unknown, and that case is reported as a not-found
                // error.
                URL url = new URL(downloadInfo.getApkName());
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestMethod("GET");
                totalBytes = conn.getContentLength();
                if (totalBytes <= 0) {
                    throw new FileNotFoundException("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                handleDownloadError(e);
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // A local file longer than the remote one cannot be resumed, so the download restarts
            // from zero.
            if (downloadedBytes > totalBytes) {
                file.delete();
                downloadedBytes = 0;
            }
            // An already complete file finishes without a second request.
            if (downloadedBytes == totalBytes) {
                publishProgress(100);
                handler.sendEmptyMessage(1);
            } else {
                // The product is computed in long before the cast, so large files do not overflow.
                // For example, 600 of 1000 bytes gives 600 * 100 / 1000 = 60.
                publishProgress((int) (downloadedBytes * 100 / totalBytes));
                if (!isCancelled()) {
                    InputStream is = null;
                    RandomAccessFile savedFile = null;
                    try {
                        URL url = new URL(downloadInfo.getApkName());
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(5 * 1000);
                        conn.setRequestMethod("GET");
                        // 断点续传要用到的，指示下载的区间
                        conn.setRequestProperty("Range", "bytes=" + downloadedBytes + "-" + totalBytes);
                        is = conn.getInputStream();
                        // Any reply other than 206 is taken as the full body, so writing restarts
                        // at offset 0.
                        if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                            downloadedBytes = 0;
                        }
                        // Mode "rwd" writes each chunk's content straight to storage.
                        savedFile = new RandomAccessFile(downloadInfo.getApkUrl(), "rwd");
                        savedFile.seek(downloadedBytes);// 跳过已下载的字节
                        byte[] b = new byte[1024];
                        int len;
                        // Reads in 1 KB chunks until the stream ends. A cancel stops it before the
                        // next write.
                        while ((len = is.read(b)) != -1) {
                            if (isCancelled()) {
                                break;
                            }
                            savedFile.write(b, 0, len);
                            // 计算已下载的百分比
                            downloadedBytes += len;
                            // Once the byte count reaches the total, it sends 100% and the
                            // completion message. continue skips the per-second update and keeps
                            // reading until the stream ends.
                            if (downloadedBytes >= totalBytes) {
                                publishProgress(100);
                                handler.sendEmptyMessage(1);
                                continue;
                            }
                            long now = System.currentTimeMillis();
                            if (now - lastProgressTime >= 1000) {
                                lastProgressTime = now;
                                // 注意在publishProgress之后，将会执行onProgressUpdate
                                publishProgress((int) (downloadedBytes * 100 / totalBytes));
                            }
                        }

                    } catch (Exception e) {
                        handleDownloadError(e);
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (savedFile != null) {
                                savedFile.close();
                            }
                            // Exceptions while closing are ignored here, so an error already
                            // reported stays the only message sent.
                            conn.disconnect();
                        } catch (Exception e) {
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);// 通过publishProgress执行这里
            if (values != null && values.length > 0) {
                updateProgress(values[0]);
            }
        }

    }
}
