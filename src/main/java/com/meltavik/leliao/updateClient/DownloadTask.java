/*
 * Downloads the update package on one thread, resuming where a stored record left off. downLoad
 * reads the saved ThreadInfo for the URL, or builds a new one from the URL and file length.
 * DownloadThread then requests the remaining byte range and writes it at the matching offset.
 * Along the way it saves progress to the database and posts it to DownloadService's handler. On
 * completion it deletes the record and posts MSG_FINISH, and any failure posts MSG_STOP.
 */
package com.meltavik.leliao.updateClient;

import android.content.Context;
import android.os.Message;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.model.FileInfo;
import com.meltavik.leliao.model.ThreadInfo;
import com.meltavik.library.tencentAV.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DownloadTask {
	/**
	 * Static so that DownloadService.onDestroy can close it; each new task replaces it with
	 * DBHelper.getInstance.
	 */
	public static DBHelper db = null;

	/**
	 * Checked only at each throttled progress update, so a stop takes effect at the next update
	 * after 300 ms have passed.
	 */
	public static boolean isStop = false;

	private FileInfo mFileInfo = null;

	private Context mCotnext;

	/**
	 * Bytes done for this file. It starts from the stored finished count and grows with every
	 * read.
	 */
	private int mFinished = 0;
	private boolean isNetWorkBreak = false;

	public DownloadTask(Context context, FileInfo mFileInfo) {
		this.mFileInfo = mFileInfo;
		this.mCotnext = context;
		db = DBHelper.getInstance(context);
	}

	public void downLoad() {
		List<ThreadInfo> threads = db.getThreads(mFileInfo.getUrl());
		ThreadInfo threadInfo = null;
		// With no stored record, a new ThreadInfo is built from the URL and the length found by
		// InitThread; otherwise only the first stored record is used.
		if (threads.size() == 0) {
			threadInfo = new ThreadInfo(0, mFileInfo.getUrl(), 0,
					mFileInfo.getLength(), 0);
		} else {
			threadInfo = threads.get(0);
		}
		new DownloadThread(threadInfo).start();
	}

	private class DownloadThread extends Thread {

		private ThreadInfo mThreadInfo = null;

		public DownloadThread(ThreadInfo mInfo) {
			this.mThreadInfo = mInfo;
		}

		@Override
		public void run() {
			// The record is saved before any bytes arrive, so every later updateThread call has a
			// row to update.
			if (!db.DownloadIsExists(mThreadInfo.getUrl(),
					mThreadInfo.getId())) {
				db.insertThread(mThreadInfo);
			}
			HttpURLConnection conn = null;
			RandomAccessFile raf = null;
			InputStream is = null;
			try {
				URL url = new URL(mThreadInfo.getUrl());
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5 * 1000);
				conn.setRequestMethod("GET");
				// The resume offset is start plus the bytes already finished, and the Range end is
				// inclusive, hence end - 1. For example, end 1000 with 400 finished requests
				// bytes=400-999.
				int start = mThreadInfo.getStart() + mThreadInfo.getFinished();
				conn.setRequestProperty("Range", "bytes=" + start + "-"
						+ (mThreadInfo.getEnd() - 1));
				File file = new File(CheckUpdate.DOWNLOAD_PATH,
						mFileInfo.getFileName() + Config.APK_SUFFIX);
				raf = new RandomAccessFile(file, "rwd");
				raf.seek(start);
				mFinished += mThreadInfo.getFinished();
				// Only 206 Partial Content is accepted; a server that ignores Range and answers
				// 200 stops the download.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
					is = conn.getInputStream();
					byte[] buffer = new byte[4 * 1024];
					int len = -1;
					long time = System.currentTimeMillis();

					while ((len = is.read(buffer)) != -1) {
						raf.write(buffer, 0, len);
						mFinished += len;
						// Progress is reported at most once every 300 ms. Long arithmetic keeps
						// mFinished * 100 from overflowing an int; for example, 450 of 1000 bytes
						// gives 45.
						if (System.currentTimeMillis() - time > 300) {
							time = System.currentTimeMillis();
							Message msg = DownloadService.mDownloadService.mHandler.obtainMessage();
							msg.what = DownloadService.MSG_DOWNLOAD_REFRESH;
							msg.arg1 = (int) (mFinished * 100L / mThreadInfo.getEnd());
							msg.sendToTarget();

							db.updateThread(mThreadInfo.getUrl(),
									mThreadInfo.getId(), mFinished);
							Logger.e(mFinished * 100L / mThreadInfo.getEnd()
									+ "-------------");
							if (isStop) {
								DownloadService.mDownloadService.mHandler.sendEmptyMessage(DownloadService.MSG_STOP);
								return;
							}
						}
					}

					// Deleting the record on success keeps the next update check from treating
					// this file as a partial download.
					db.deleteThread(mThreadInfo.getUrl(), mThreadInfo.getId());
					Logger.e("下载完毕");
					DownloadService.mDownloadService.mHandler.sendEmptyMessage(DownloadService.MSG_FINISH);
				} else {
					DownloadService.mDownloadService.mHandler.sendEmptyMessage(DownloadService.MSG_STOP);
				}
			} catch (Exception e) {
				e.printStackTrace();
				DownloadService.mDownloadService.mHandler.sendEmptyMessage(DownloadService.MSG_STOP);
			} finally {
				try {
					if (conn != null)
						conn.disconnect();
					if (raf != null)
						raf.close();
					if (is != null)
						is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
