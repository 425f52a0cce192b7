/*
 * Sends a free-text message to the issues endpoint as a form POST and hands the parsed Result to
 * the caller's callback, through one shared instance.
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;

import java.lang.reflect.Type;
import java.util.TreeMap;

public class SystemMsgApi extends BaseApi {

	public SystemMsgApi(Context context) {
		super(context);
	}

	private static SystemMsgApi mInstance = null;

	/**
	 * The first call's context builds the shared instance; later calls return it and ignore their
	 * own context.
	 */
	public static SystemMsgApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SystemMsgApi(context);
		}
		return mInstance;
	}
	
	public static String SYSTEM_MSG_ISSUES = "system_message_issues";

	public void sendSystemApi(String msg, IApiCallback<Result> iApiCallback) {

		Type type = new TypeToken<Result>() {
		}.getType();
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("message", msg);

		String url = "/lechat/issues" + TERMINAL_VERSIONCODE;

		Post(SYSTEM_MSG_ISSUES, url, params, type, iApiCallback);

	}

}
