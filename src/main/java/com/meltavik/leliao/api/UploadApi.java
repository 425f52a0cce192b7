/*
 * Uploads chat photos, chat audio and avatars as multipart POSTs through an async HTTP client
 * rather than the inherited request helpers. Each public method builds an absolute URL, form
 * params holding the access token and the file, and a Gson Type. RequestHttpClient then sends them
 * and routes both success and failure bodies through ParseResult, which turns each into a Result
 * for the callback. The client and request handle of the latest upload are kept in fields so that
 * cancelUpload can stop it.
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.AudioBody;
import com.meltavik.leliao.model.PicBody;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Upload;
import com.meltavik.library.tencentAV.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.apache.http.Header;

public class UploadApi extends BaseApi {

	public UploadApi(Context context) {
		super(context);
	}

	private Gson mGson = new GsonBuilder().serializeNulls().create();

	private AsyncHttpClient uploadClient;
	
	private RequestHandle handle;

	private static UploadApi mInstance = null;

	public static UploadApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new UploadApi(context);
		}
		return mInstance;
	}

	public void sendPicApi(File file, IApiCallback<PicBody> iApiCallback) {

		String url = com.meltavik.leliao.Config.API_HOST
				+ "/upload/chat-photo" + TERMINAL_VERSIONCODE;

		Type type = new TypeToken<Result<PicBody>>() {
		}.getType();

		RequestParams params = new RequestParams();

		try {
			// If the file does not exist, the FileNotFoundException is only printed, and the
			// request is still sent with the access token but no file part.
			params.put("access_token", Config.access_token);
			params.put("chat_photo", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		RequestHttpClient(url, type, params, iApiCallback);
	}

	public void sendAudioApi(File file, int length,
			IApiCallback<AudioBody> iApiCallback) {

		String url = Config.API_HOST + "/upload/chat-audio";

		Type type = new TypeToken<Result<AudioBody>>() {
		}.getType();

		RequestParams params = new RequestParams();

		file.getAbsolutePath();

		try {
			params.put("access_token", Config.access_token);
			params.put("chat_audio", file);
			params.put("duration", length);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		RequestHttpClient(url, type, params, iApiCallback);
	}

	/**
	 * 上传头像
	 * 
	 * @param file
	 *            文件对象
	 * @param iApiCallback
	 *            上传结果
	 */
	public void uploadAvatarApi(File file, IApiCallback<Upload> iApiCallback) {
		RequestParams params = new RequestParams();
		String url = com.meltavik.leliao.Config.API_HOST
				+ "/upload/avatar" + TERMINAL_VERSIONCODE;

		Type type = new TypeToken<Result<Upload>>() {
		}.getType();

		try {
			params.put("access_token", Config.access_token);
			params.put("avatar", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		RequestHttpClient(url, type, params, iApiCallback);
	}

	private <T> void RequestHttpClient(String url, final Type type,
			RequestParams params, final IApiCallback<T> iApiCallback) {

		// Each call makes a new client and overwrites uploadClient and handle, so cancelUpload
		// only reaches the most recent upload.
		uploadClient = new AsyncHttpClient();

		Logger.e("-------startUpload----" + url);

		handle = uploadClient.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					ParseResult(true, new String(responseBody, "utf-8"), type,
							iApiCallback);
				} catch (UnsupportedEncodingException e) {

					Logger.e(e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				try {
					// With no body, a fixed failure text is passed instead; ParseResult cannot
					// read it as a Result object, so the callback receives a Result with
					// error_code -1.
					if (null == responseBody) {
						ParseResult(false, "文件上传失败", type, iApiCallback);

					} else {
						ParseResult(false, new String(responseBody, "utf-8"), type,
								iApiCallback);
					}

				} catch (UnsupportedEncodingException e) {
					Logger.e(e.toString());
					ParseResult(false, "文件上传失败", type, iApiCallback);
					e.printStackTrace();
				}
			}
		});
	}

	public void cancelUpload() {
		// Does nothing until an upload has been started.
		if (null != uploadClient && null != handle) {
			handle.cancel(true);// 取消上传
			uploadClient.cancelRequests(mContext, true);
		}
	}

	public <T> void ParseResult(boolean bsucc, String content, Type type,
			IApiCallback listener) {
		boolean delivered = false;
		try {
			Logger.i("---------> upload ParseResult:" + content);

			if (listener != null) {
				// Empty or null content yields a blank Result with error_code -1 instead of being
				// parsed.
				if (content != null && !content.equals("")) {

					Result<T> tmp = mGson.fromJson(content, type);

					// delivered is set before onComplete, so an exception thrown by the callback
					// itself does not cause a second, error-coded delivery from the catch block.
					delivered = true;
					listener.onComplete(tmp);
				} else {
					Result<T> tmp = new Result<T>();
					tmp.error_code = "-1";
					delivered = true;
					listener.onComplete(tmp);
				}

			}
		} catch (Exception e) {
			// Parse failures, such as a non-JSON body, end here and still reach the callback as a
			// Result with error_code -1; bsucc is only logged.
			if (!delivered) {
				Result<T> tmp = new Result<T>();
				tmp.error_code = "-1";
				listener.onComplete(tmp);
			}
			Logger.i("--------->upload ParseResult Exception:" + e.toString()
					+ ",bsucc=" + bsucc);
		}
	}

}
