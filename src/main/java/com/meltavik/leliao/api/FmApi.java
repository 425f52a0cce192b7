/*
 * Builds the radio-topic and programme requests and hands each to the base class with the tag
 * FM_TAG. Each URL puts TERMINAL_VERSIONCODE after the path and adds the page with "&".
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliaolib.entity.FM;
import com.meltavik.leliaolib.entity.FMProgram;
import com.meltavik.leliaolib.entity.base.PageData;

/**
 * FM stations (radio topics) and their programmes.
 */
public class FmApi extends BaseApi {

	private static FmApi mInstance = null;

	public static final String FM_TAG = "fm";

	public FmApi(Context context) {
		super(context);
	}

	/**
	 * The first caller's context is kept, and later calls get the same object.
	 */
	public static FmApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new FmApi(context);
		}
		return mInstance;
	}

	// /lechat/radio-topics/{:id}/radios
	public void getPrograms(long fmId, int page, IApiCallback<PageData<FMProgram>> callback) {
		// For fmId 5 and page 1 the path is "/lechat/radio-topics/5/radios" and the query ends
		// with "&page=1".
		Get(FM_TAG, "/lechat/radio-topics/" + fmId + "/radios" + TERMINAL_VERSIONCODE + "&page=" + page,
				new TypeToken<Result<PageData<FMProgram>>>() {
				}.getType(), callback);
	}

	// /lechat/radio-topics
	public void getTopics(int page, IApiCallback<PageData<FM>> callback) {
		Get(FM_TAG, "/lechat/radio-topics" + TERMINAL_VERSIONCODE + "&page=" + page,
				new TypeToken<Result<PageData<FM>>>() {
				}.getType(), callback);
	}
}
