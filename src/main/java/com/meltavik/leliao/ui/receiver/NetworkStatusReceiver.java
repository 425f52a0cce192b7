/*
 * Turns connectivity-change broadcasts into two callbacks. Each CONNECTIVITY_ACTION intent is
 * checked against the active network, the availability flag is updated, and the registered
 * listener, if there is one, is told whether the network came up or went down.
 */
package com.meltavik.leliao.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatusReceiver extends BroadcastReceiver {

	/**
	 * Last state seen by onReceive; it is true only when an active network exists and reports
	 * itself available.
	 */
	private boolean net_is_available;
	private OnNetWorkChangeListener mOnNetWorkChangeListener;

	@Override
	public void onReceive(Context context, Intent intent) {

		// 如果广播的内容是网络连接变化的广播
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
			// A null active network means there is no connection at all, so it takes the
			// disconnect branch just as an unavailable network does.
			if (netInfo != null && netInfo.isAvailable()) {

				/**
				 * 当网络可用时候的回调
				 */
				net_is_available = true;
				if (null != mOnNetWorkChangeListener) {
					mOnNetWorkChangeListener.onConnectNet(context);
				}
			} else {
				net_is_available = false;
				/**
				 * 当网络不可用时候的回调
				 */
				if (null != mOnNetWorkChangeListener) {
					mOnNetWorkChangeListener.onDisconnectNet(context);
				}
			}
		}
	}

	
	public void setOnNetWorkChangeListener(OnNetWorkChangeListener listener) {
		this.mOnNetWorkChangeListener = listener;
	}
	
	
	public interface OnNetWorkChangeListener {
		public void onConnectNet(Context context);
		public void onDisconnectNet(Context context);
	}
}
