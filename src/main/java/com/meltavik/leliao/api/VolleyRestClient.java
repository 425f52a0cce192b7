/*
 * Sends the app's form-encoded REST calls through the shared Volley queue. Post, Put, Get,
 * OAuthPost and Delete all funnel into ExecHttp, which checks the login state, picks the host,
 * attaches the bearer token header and routes responses to the inherited ParseResult. On errors,
 * it can substitute a cached response for listed endpoints.
 */
package com.meltavik.leliao.api;

import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.ui.activity.LoginActivity;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.library.tencentAV.Logger;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public class VolleyRestClient extends AbstractRestClient {

	private RequestQueue mQueue;
	private String path;

	public VolleyRestClient(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public <T> void Post(final String tag, String path,
			final TreeMap<String, String> args, final Type type,
			final IApiCallback<T> listener) {
		ExecHttp(tag, false, Method.POST, path, args, type, listener);
	}

	@Override
	public <T> void Put(final String tag, String path,
			final TreeMap<String, String> args, final Type type,
			final IApiCallback<T> listener) {
		ExecHttp(tag, false, Method.PUT, path, args, type, listener);
	}

	@Override
	public <T> void Get(final String tag, String path, final Type type,
			final IApiCallback<T> listener) {
		ExecHttp(tag, false, Method.GET, path, null, type, listener);
	}
	
	@Override
	public <T> void OAuthPost(final String tag, String url,
			final TreeMap<String, String> paramMap, final Type type,
			final IApiCallback<T> listener) {
		ExecHttp(tag, true, Method.POST, url, paramMap, type, listener);
	}
	
	@Override
	public <T> void Delete(final String tag, String path, final Type type,
			final IApiCallback<T> listener) {
		// Delete passes isAuth true, so it goes to the OAuth host like OAuthPost.
		ExecHttp(tag, true, Method.DELETE, path, null, type, listener);
	}

	@SuppressWarnings("unchecked")
	private <T> void ExecHttp(final String tag, final boolean isAuth, int method,
			String url, final TreeMap<String, String> paramMap,
			final Type type, final IApiCallback<T> apiCallback) {

		String host = "";

		if (isAuth) {
			host = Config.API_OAUTH_HOST;
		} else {
			host = Config.API_HOST;
		}

		// Only the two SMS-code tags and the register and login tags skip the session check. Any
		// other request made while logged out or expired closes all activities, opens
		// LoginActivity and returns without sending or calling the callback.
		if(!tag.equals(ValidateApi.GET_FORGETVALIDATE) && 
				!tag.equals(ValidateApi.GET_REGISTERREVALIDATE) &&
				!tag.equals("register") &&
				!tag.equals("login")){
			if(!AccountUtils.getInstance(mContext).isLoginAndNoExpires()){
				AppManager.getAppManager().finishAllActivity();
				Intent intent = new Intent(mContext, LoginActivity.class);
				mContext.startActivity(intent);
				return;
			}
		}
		
		// 客户端
		host += url;
		this.path = host;
		// The listeners capture this local copy because the path field is overwritten by every
		// later call.
		final String path = host;
		Response.Listener<String> listener = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ParseResult(true, false, response, type, apiCallback);
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				String str = null;
				NetworkResponse response = error.networkResponse;
				// Only auth and server errors have their body decoded; for timeouts and other
				// errors, str stays null.
				if (error instanceof AuthFailureError
						|| error instanceof ServerError) {
					Logger.e("onErrorResponse:" + response.statusCode + ","
							+ new String(response.data));
					try {
						str = new String(response.data, "UTF-8");
						Logger.e("onErrorResponse parse str=" + str);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				Logger.e(path + "==================");
				// The cache is looked up by the full URL. For a listed path or tag with a cached
				// entry, the cached body is delivered as a success (first flag true); for example,
				// a failed GET of API_HOST + /lechat/teachers?page=2 with a cached copy returns
				// that copy. Otherwise the error text, possibly null, is passed on as a failure.
				if (mQueue.getCache().get(path) != null) { // 这块有缓存
					if (path.startsWith(Config.API_HOST + "/lechat/teachers/")
							|| path.endsWith("get")
							|| path.startsWith(Config.API_HOST
									+ "/lechat/teachers/favorites")
							|| path.startsWith(Config.API_HOST
									+ "/lechat/teachers")
							|| path.startsWith(Config.API_HOST
									+ "/client/common/tags")
							|| tag.equals("get_course_record")
							|| path.startsWith(Config.API_HOST
									+ "/lechat/comments/list-by-teacher")
							|| tag.equals("get_comment_tag")
							|| tag.equals("get_teacher")
					) {

						String str_cache = new String(mQueue.getCache()
								.get(path).data);
						ParseResult(true, true, str_cache, type, apiCallback); // 直接取缓存
					} else {
						Logger.e("url---" + path);
						ParseResult(false, true, str, type, apiCallback);
					}
				} else {
					ParseResult(false, true, str, type, apiCallback);
				}
			}
		};

		CustomRequest myReq = new CustomRequest(method, host, listener,
				errorListener) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				if (null != paramMap && !isAuth) {
					Logger.i(paramMap.toString());
				}

				// This is null for Get and Delete, so those requests have no form body; parameters
				// of auth requests are not logged.
				return paramMap;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				Logger.i("--------->start get headers");

				Map<String, String> header = new TreeMap<String, String>();
				// The token is read when the request is executed, so a token updated after
				// enqueueing is still used.
				header.put("Authorization", "Bearer "+ Config.access_token);
				header.put("Content-Type", "application/x-www-form-urlencoded");
				return header;
			}
		};

		// 2.5 s initial timeout, with Volley's default retry count and backoff multiplier.
		myReq.setRetryPolicy(new DefaultRetryPolicy(2500, // 2.5秒超时
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// The tag lets callers cancel these requests through the queue by tag.
		myReq.setTag(tag);
		// mQueue is assigned before add, so the error listener, which runs only after the request
		// is queued, finds it set.
		mQueue = LeLiaoApp.getsInstance().getRequestQueue();
		mQueue.add(myReq);
	}
}
