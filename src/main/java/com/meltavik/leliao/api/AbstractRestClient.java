/*
 * Base for the HTTP client that BaseApi forwards to: subclasses implement the five request verbs,
 * and ParseResult turns a response body into a Result with a Gson instance that also writes nulls,
 * then hands it to the callback. ParseResult also sets the shared Config.server_time, taking the
 * device clock for cached bodies and the body's own server_time for fresh ones.
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;

import java.lang.reflect.Type;
import java.util.TreeMap;

public abstract class AbstractRestClient {

	protected Context mContext = null;
	
	private Gson mGson;
	
	public AbstractRestClient(Context context) {
		mContext = context;
		mGson = new GsonBuilder().serializeNulls().create();
	}
		
	/**
	 * A null or empty body yields a Result with error_code "-1". The delivered flag means an
	 * exception thrown inside the listener does not cause a second onComplete. A parse failure
	 * before delivery falls through to the same "-1" Result.
	 */
	public <T> void ParseResult(boolean bSuccess,boolean isCache, String text, Type type, IApiCallback listener) {
		boolean delivered = false;
		try {
			com.meltavik.library.tencentAV.Logger.i("--------->ParseResult:"+text);
			if (listener != null) {
				if(text == null || text.equals("")){
					Result<T> ret = new Result<T>();
					ret.error_code="-1";
					delivered = true;
					listener.onComplete(ret);
				}else{
					Result<T> obj = (Result<T>) mGson.fromJson(text, type);
					if(isCache){
						Config.server_time = System.currentTimeMillis();
					}else{
						// server_time arrives in seconds, so 1500000000 becomes 1500000000000 ms;
						// the long literal keeps the product from overflowing int.
						Config.server_time = obj.server_time * 1000L;
					}
					delivered = true;
					listener.onComplete(obj);
				}
			}
		} catch (Exception ex) {
			com.meltavik.library.tencentAV.Logger.e("--------->ParseResult Exception:"+ex.toString()+",bsucc="+bSuccess);
			if (delivered) {
				return;
			}
			
			Result<T> ret = new Result<T>();
			ret.error_code="-1";
			listener.onComplete(ret);
		}
	}
	
	public abstract <T> void Get(String apiName, String url, Type type, IApiCallback<T> listener);

	public abstract <T> void Post(String apiName, String url, TreeMap<String, String> params, Type type,
			IApiCallback<T> listener);

	public abstract <T> void Put(String apiName, String url, TreeMap<String, String> params, Type type,
			IApiCallback<T> listener);

	public abstract <T> void OAuthPost(String apiName, String url, TreeMap<String, String> params, Type type,
			IApiCallback<T> listener);

	public abstract <T> void Delete(String apiName, String url, Type type, IApiCallback<T> listener);
}
