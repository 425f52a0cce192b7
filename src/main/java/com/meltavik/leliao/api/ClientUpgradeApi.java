/*
 * Lazily created singleton that issues two GET requests about the client build: an upgrade check
 * and a start-up init call that reports device details. The upgrade URL reuses
 * TERMINAL_VERSIONCODE. The init URL rebuilds the same version and channel fields by hand so that
 * it can add device fields. Both requests send Config.client_id.
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliaolib.entity.ClientUpgrade;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.utils.CommonUtils;

import java.lang.reflect.Type;

public class ClientUpgradeApi extends BaseApi {
	
	public static final String CHECK_VERSION = "check_version";
	public static final String INIT_TAG = "INIT_TAG";
	
	private static ClientUpgradeApi mInstance = null;
	
	/**
	 * Not synchronized. The first Context passed is kept for the life of the process, and later
	 * ones are ignored.
	 */
	public static ClientUpgradeApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ClientUpgradeApi(context);
		}
		return mInstance;
	}
	
	public ClientUpgradeApi(Context context) {
		super(context);
	}
	
	public void UpgradeClient(String apiName,IApiCallback<ClientUpgrade> iApiCallback) {
		String client_id = Config.client_id;
				
		// TERMINAL_VERSIONCODE already opens the query with '?', so client_id is joined with '&'.
		String url = "/client/common/upgrade"+TERMINAL_VERSIONCODE+"&client_id="+client_id;
		Type type = new TypeToken<Result<ClientUpgrade>>(){}.getType();
		this.Get(apiName, url, type, iApiCallback);
	}
	
	public void initApi(IApiCallback<Result> iApiCallback){
		String url="";
		String imei=CommonUtils.getIME(mContext);
		String phone_model=android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
		String phone_os=android.os.Build.VERSION.SDK_INT+"";
		String network=CommonUtils.getNetworkType(mContext);
		String client_id=Config.client_id;
		// Fixed at "1", the same terminal_id that TERMINAL_VERSIONCODE sends.
		String terminal_id="1";
		String versioncode=CommonUtils.getVersionCode(mContext)+"";
		String versionname=CommonUtils.getVersionName(mContext);
		String umeng_channel = CommonUtils.getApplicationMetaValue("UMENG_CHANNEL", mContext);
		
		String init_data="?imei="+imei+"&phone_name="+phone_model+"&phone_os="+phone_os+
				"&network="+network+"&client_id="+client_id+"&terminal_id="+terminal_id+
				"&versioncode="+versioncode+"&versionname="+versionname+"&channel="+umeng_channel;
		url="/client/common/init"+init_data;
		// Uses the raw Result type, so no typed data payload is requested.
		Type type = new TypeToken<Result>(){}.getType();
		this.Get(INIT_TAG, url, type, iApiCallback);
	}
}
