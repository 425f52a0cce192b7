/*
 * Common base of the per-area API classes. It holds one VolleyRestClient and forwards Get, Post,
 * Put, OAuthPost and Delete to it after logging the target. The constructor builds
 * TERMINAL_VERSIONCODE, a query string that subclasses append to their paths. Because that string
 * already opens the query with '?', any path using it must add further parameters with '&'.
 */
package com.meltavik.leliao.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.utils.CommonUtils;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.TreeMap;

public class BaseApi {

	private AbstractRestClient mRestClient = null;
	protected Context mContext = null;
	
	public String TERMINAL_VERSIONCODE; 
	
    public BaseApi(Context context) {
    	mContext = context;
    	mRestClient = new VolleyRestClient(context);
    	int version_code = CommonUtils.getVersionCode(mContext);
    	String version_name = CommonUtils.getVersionName(mContext);
    	Configuration config = context.getResources().getConfiguration();
    	Locale locale = config.locale;
    	String umeng_channel = CommonUtils.getApplicationMetaValue("UMENG_CHANNEL", mContext);
    	String language = locale.getLanguage();;
		// With version code 12, name 1.2.0, language zh and channel x, this gives
		// "?terminal_id=1&versioncode=12&versionname=1.2.0&lang=zh&channel=x".
		TERMINAL_VERSIONCODE = "?terminal_id=1&versioncode=" + version_code + "&versionname=" + version_name + "&lang="+language+"&channel="+umeng_channel;
    }

	public <T> void Get(String apiName, String url, Type type, IApiCallback<T> listener) {
		com.meltavik.library.tencentAV.Logger.i("----------->start Get:"+Config.API_HOST + url);
		mRestClient.Get(apiName, url, type, listener);
	}

	/**
	 * Takes type before args, unlike Post and OAuthPost, and puts them back in the client's order
	 * when forwarding.
	 */
	public <T> void Put(String apiName, String url, Type type, TreeMap<String, String> args,
			IApiCallback<T> listener) {
		// only parameter names are logged, values may hold passwords
		com.meltavik.library.tencentAV.Logger.i("----------->start Put:"+Config.API_HOST + url+args.keySet().toString());
		mRestClient.Put(apiName, url, args, type, listener);
	}

	public <T> void OAuthPost(String apiName, String url, TreeMap<String, String> args, Type type,
			IApiCallback<T> listener) {
		// Logs against Config.API_OAUTH_HOST, while the other verbs log against Config.API_HOST.
		com.meltavik.library.tencentAV.Logger.i("----------->start OAuthPost:"+Config.API_OAUTH_HOST + url+args.keySet().toString());
		mRestClient.OAuthPost(apiName, url, args, type, listener);
	}

	public <T> void Post(String apiName, String url, TreeMap<String, String> args, Type type,
			IApiCallback<T> listener) {
		// Post accepts null args: the log line is skipped and the null is passed on unchanged.
		if(args !=null){
			com.meltavik.library.tencentAV.Logger.i("----------->start  Post:"+Config.API_HOST + url+"------"+args.keySet().toString());
		}
		mRestClient.Post(apiName, url, args, type, listener);
	}

	public <T> void Delete(String apiName, String url, Type type, IApiCallback<T> listener) {
		com.meltavik.library.tencentAV.Logger.i("----------->start  Delete:"+Config.API_HOST + url);
		mRestClient.Delete(apiName, url, type, listener);
	}
	
	/**
	 * Reads a string from the manifest meta-data of this package using the Context given as a
	 * parameter, not mContext. It returns "" when the package lookup throws NameNotFoundException,
	 * and null when the key is absent from the Bundle.
	 */
	public String getApplicationMetaValue(Context mContext, String key) {
            String value = "";
            try {
                PackageManager packageManager = mContext.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                                mContext.getPackageName(), PackageManager.GET_META_DATA);
                value = applicationInfo.metaData.getString(key);
            } catch (PackageManager.NameNotFoundException e) {
            	e.printStackTrace();
            }
            return value;
	}
}
