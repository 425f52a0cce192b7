/*
 * Account requests: password-grant token login, registration and password reset. Each builds a
 * sorted TreeMap of form fields, chooses Result<OAuthInfo> as the response type and hands both to
 * BaseApi. Login goes through OAuthPost with client credentials from Config. Registration is
 * passed through AccountUtils.addSign before a normal Post, and reset is posted without that step.
 * Any exception while building a request is reported as onComplete(null).
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.OAuthInfo;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.utils.AccountUtils;

import java.lang.reflect.Type;
import java.util.TreeMap;

public class OauthApi extends BaseApi {
	
	public static final String LOGIN = "login";
	
	public static final String REGISTER = "register";
	
	private static OauthApi mInstance = null;
	
	public static OauthApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new OauthApi(context);
		}
		return mInstance;
	}
	
	public OauthApi(Context context) {
		super(context);
	}
	
	/**
	 * The fields follow the OAuth 2.0 resource-owner password grant: grant_type=password, the
	 * client id and secret, and the phone number as username.
	 */
	public void OAuth2(String apiName,String phone, String password, IApiCallback<OAuthInfo> listener) {
	    try {
	        TreeMap<String, String> urlParams = new TreeMap<String, String>();
                urlParams.put("grant_type", "password");
                urlParams.put("client_id", Config.client_id);
                urlParams.put("client_secret", Config.client_secret);
                urlParams.put("username", phone);
                urlParams.put("password", password);
                Type t = new TypeToken<Result<OAuthInfo>>(){}.getType();
				String url = "/oauth2/token"+TERMINAL_VERSIONCODE;
				OAuthPost(apiName, url, urlParams, t, listener);
	    }catch(Exception ex) {
	        ex.printStackTrace();
	        // The listener gets null rather than a Result, so a callback must check for null
	        // before calling isError.
	        listener.onComplete(null);
	    }
	}
	
	public void register(String apiName,String mobile, String captcha, String password, IApiCallback listener) {
	    try {
	        TreeMap<String, String> urlParams = new TreeMap<String, String>();
	        urlParams.put("mobile", mobile);
	        urlParams.put("captcha", captcha);
	        urlParams.put("password", password);
	        Type t = new TypeToken<Result<OAuthInfo>>(){}.getType();
			String url = "/account/register"+TERMINAL_VERSIONCODE;
			// addSign receives the completed map and the shared query string, so it runs only
			// after all three fields are in place.
			AccountUtils.addSign(urlParams, TERMINAL_VERSIONCODE);
			Post(apiName, url, urlParams, t, listener);
	    }catch(Exception ex) {
	        ex.printStackTrace();
	        listener.onComplete(null);
	    }
	}
	
	public void forgot(String apiName,String mobile, String captcha, String password, IApiCallback listener) {
		try {
			TreeMap<String, String> urlParams = new TreeMap<String, String>();
			urlParams.put("mobile", mobile);
			urlParams.put("captcha", captcha);
			urlParams.put("password", password);
			Type t = new TypeToken<Result<OAuthInfo>>(){}.getType();
			String url = "/account/forget"+TERMINAL_VERSIONCODE;
			Post(apiName, url, urlParams, t, listener);
		}catch(Exception ex) {
			ex.printStackTrace();
			listener.onComplete(null);
		}
	}
}
