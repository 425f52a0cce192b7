/*
 * Requests an SMS code for a mobile number, with the code type chosen from the caller's tag, and
 * posts the form after passing it through AccountUtils.addSign.
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.utils.AccountUtils;

import java.lang.reflect.Type;
import java.util.TreeMap;

public class ValidateApi extends BaseApi {

	public ValidateApi(Context context) {
		super(context);
	}

	private static ValidateApi mInstance = null;

	public static ValidateApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ValidateApi(context);
		}
		return mInstance;
	}

	public static final String GET_FORGETVALIDATE = "forgetValidate";

	public static final String GET_REGISTERREVALIDATE = "registerValidate";

	@SuppressWarnings("unchecked")
	public void getValidate(String tag, String mobile, IApiCallback callback) {
		String url = "/account/send-smscode" + TERMINAL_VERSIONCODE;
		
		int validateType = 1;

		// The register tag gives type 1, the forget tag gives 2, and any other tag keeps the
		// default 1.
		if (tag.equals(GET_REGISTERREVALIDATE)) {
			validateType = 1;
		} else if(tag.equals(GET_FORGETVALIDATE)) {
			validateType = 2;
		}

		TreeMap<String, String> args = new TreeMap<String, String>();
		args.put("mobile", mobile);
		args.put("type", validateType + "");
		Type type = new TypeToken<Result>() {
		}.getType();

		// The map returned by addSign replaces args, so the posted form is exactly what it
		// returns.
		args = AccountUtils.addSign(args, TERMINAL_VERSIONCODE);

		Post(tag, url, args, type, callback);
	}
}
