/*
 * Runs the update download in the background and reports on it through a notification and
 * DialogHelper. onStartCommand takes a FileInfo and starts InitThread, which asks the server for
 * the file size, preallocates the local file and posts MSG_INIT to mHandler. The handler then
 * shows the notification and hands the file to DownloadTask. The download thread reports progress,
 * completion or failure back through the same handler via the static mDownloadService, so the UI
 * updates run on the handler's thread. A connectivity receiver registered in onCreate reacts when
 * the network drops.
 */
package com.meltavik.leliao.updateClient;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.model.FileInfo;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.receiver.NetworkStatusReceiver;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.FileUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service{

	private DownloadTask mTask = null;
	private Notification mNotification;
	public NotificationManager mNotificationManager;
	public static int NOTIFY_ID = 0x110;
	private String filename = null;
	/**
	 * Set in onCreate. DownloadTask reaches mHandler and mNotificationManager through it, so a
	 * task can only report back once the service has been created.
	 */
	public static DownloadService mDownloadService = null;
	private NetworkStatusReceiver myNetReceiver = new NetworkStatusReceiver();

	@Override
	public void onCreate() {
		super.onCreate();
		mDownloadService = this;
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		myNetReceiver.setOnNetWorkChangeListener(new MyOnNetworkChangerListener());
		registerReceiver(myNetReceiver, mFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// Only ACTION_START intents carry a FileInfo; a null intent starts nothing.
		if (intent != null && intent.getAction().equals(CheckUpdate.ACTION_START)){
			FileInfo fileInfo = (FileInfo) intent.getSerializableExtra(CheckUpdate.EXTRA_FILEINFO);
			Logger.e("Start:" + fileInfo.toString());
			new InitThread(fileInfo).start();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Message codes for mHandler: 1 to 3 are posted by DownloadTask's thread, and 0 and 4 by
	 * InitThread or the network listener.
	 */
	public static final int MSG_INIT = 0;
	public static final int MSG_DOWNLOAD_REFRESH = 1;
	public static final int MSG_FINISH = 2;
	public static final int MSG_STOP = 3;
	public static final int MSG_NETWORK_INAVAILABLE = 4;

	private FileInfo mFileInfo = null;

	/**
	 * Built without an explicit Looper, so it binds to the looper of the thread that constructs
	 * the service, and its notification and dialog work runs there.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_INIT:
				FileInfo fileInfo = (FileInfo) msg.obj;
				Logger.e("Init:" + fileInfo);
				//调用downloadTask开启

				filename = fileInfo.getFileName();
				// The notification must exist before DownloadTask starts, because
				// MSG_DOWNLOAD_REFRESH writes into its content view.
				setUpNotification();
				mTask = new DownloadTask(DownloadService.this, fileInfo);
				mTask.downLoad();
				break;
			case MSG_DOWNLOAD_REFRESH:
				// Progress is shown only while the network is up. A value of 100 leaves the
				// notification as it is but is still passed to the download dialog.
				if (AccountUtils.getInstance(getApplicationContext()).isNetworkAvailable()) {
					int progress = msg.arg1;
					if (progress < 100) {
						RemoteViews contentView = mNotification.contentView;
						contentView.setTextViewText(R.id.tv_progress, progress
								+ "%");
						contentView.setProgressBar(R.id.progressbar, 100,
								progress, false);
						mNotificationManager.notify(NOTIFY_ID, mNotification);
					}
					DialogHelper.refreshDownloadProgress(progress);
				}
				break;
			case MSG_FINISH:
				mNotificationManager.cancel(NOTIFY_ID);
				DialogHelper.dimissDownloadDialog();
					stopSelf();// 停掉服务自身
				// Installs from DOWNLOAD_PATH + filename + APK_SUFFIX, the same file that
				// InitThread created and DownloadTask wrote.
				FileUtil.installApk(DownloadService.mDownloadService,
						CheckUpdate.DOWNLOAD_PATH + filename + Config.APK_SUFFIX);
				break;
			case MSG_STOP:
				mNotificationManager.cancel(NOTIFY_ID);
				DialogHelper.dimissDownloadDialog();
					stopSelf();// 停掉服务自身

				break;
			case MSG_NETWORK_INAVAILABLE:
				ToastUtil.showToast(getApplicationContext(), getString(R.string.file_load_fail), ToastUtil.Duration.LONG);
				stopSelf();
				break;
			default:
				break;
			}
		}
	};

	private class InitThread extends Thread {
		public InitThread(FileInfo mFileInfo) {
			// Stores the file info on the service itself, so the network listener can read the
			// force flag of the download in progress.
			DownloadService.this.mFileInfo = mFileInfo;
		}

		@Override
		public void run() {
			HttpURLConnection conn = null;
			RandomAccessFile raf = null;
			try {
				URL url = new URL(mFileInfo.getUrl());
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5 * 1000);
				conn.setRequestMethod("GET");
				int length = -1;
				// Any status other than 200 leaves length at -1, and a missing or zero
				// Content-Length is treated the same way; both are reported as
				// MSG_NETWORK_INAVAILABLE.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					length = conn.getContentLength();
				}
				if (length <= 0) {
					mHandler.sendEmptyMessage(MSG_NETWORK_INAVAILABLE);
					return;
				}
				File dir = new File(CheckUpdate.DOWNLOAD_PATH);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(dir, mFileInfo.getFileName() + Config.APK_SUFFIX);
				// Mode "rwd" writes file content to the device synchronously. setLength sizes the
				// file to the full download, so DownloadTask can seek to a resume offset and write
				// there.
				raf = new RandomAccessFile(file, "rwd");
				raf.setLength(length);

				// This length becomes the end of the ThreadInfo, which is the basis for
				// DownloadTask's Range header and its percentages.
				mFileInfo.setLength(length);
				mHandler.obtainMessage(MSG_INIT, mFileInfo).sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(MSG_NETWORK_INAVAILABLE);
			} finally {
				if (conn != null)
					conn.disconnect();
				try {
					if (raf != null)
						raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void setUpNotification() {
		long when = System.currentTimeMillis();
		mNotification = new Notification(R.drawable.app_logo,
				getString(R.string.start_download), when);
		// FLAG_ONGOING_EVENT keeps the notification from being swiped away while the download
		// runs; the custom layout holds the progress bar and text that the handler updates.
		mNotification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.download_notification_layout);
		contentView.setTextViewText(R.id.name, getString(R.string.downloading));

		mNotification.contentView = contentView;
		mNotificationManager.notify(NOTIFY_ID, mNotification);
	}

	class MyOnNetworkChangerListener implements NetworkStatusReceiver.OnNetWorkChangeListener {

		@Override
		public void onConnectNet(Context conext) {

		}

		@Override
		public void onDisconnectNet(Context conext) {
			// Acts only once a download has started and the network check confirms it is really
			// down. A forced update is passed to MainActivity by a broadcast carrying the
			// FileInfo. An optional one clears the notification and stops the service through
			// MSG_NETWORK_INAVAILABLE.
			if (mFileInfo != null) {
				if (!AccountUtils.getInstance(getApplicationContext()).isNetworkAvailable()) {
				if (mFileInfo.getForce_flag() == 1) {
					conext.sendBroadcast(new Intent(MainActivity.DOWNLOAD_NETWORK_INAVAILABLE).
							putExtra(CheckUpdate.EXTRA_FILEINFO, mFileInfo));
				} else {
					mDownloadService.mNotificationManager.cancel(NOTIFY_ID);
					mHandler.sendEmptyMessage(MSG_NETWORK_INAVAILABLE);
				}
				}

			}
			}
		}

	@Override
	public void onDestroy() {
		Logger.e("service..onDestroy");
		if(null != myNetReceiver) {
			unregisterReceiver(myNetReceiver);
		}
		// The database helper is shared through the static DownloadTask.db, so it is closed here
		// when the service ends.
		if (null != DownloadTask.db) {
			DownloadTask.db.closeDB();
		}
		super.onDestroy();
	}
}
