/*
 * Builds the live-class requests and hands each to the base class with the tag LIVE_TAG and a
 * TypeToken that carries the full generic result type. Write calls put their fields in a TreeMap,
 * so the form is ordered by key. Some ids differ in type: enter and comment take the live id as a
 * String, share takes a long and the rest take an int.
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliaolib.entity.LiveEndEntity;
import com.meltavik.leliaolib.entity.LiveEntity;
import com.meltavik.leliaolib.entity.LiveShowEntity;
import com.meltavik.leliaolib.entity.StudentEntity;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Live classes: the classes by day, sign-up, entering, likes, viewers, the end and the rating.
 */
public class LiveApi extends BaseApi {

	private static LiveApi mInstance = null;

	public static final String LIVE_TAG = "live";

	public LiveApi(Context context) {
		super(context);
	}

	/**
	 * The first caller's context is kept, and later calls get the same object.
	 */
	public static LiveApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new LiveApi(context);
		}
		return mInstance;
	}

	// /lechat/lives  the classes of the next days, one show per day
	public void getLiveShows(IApiCallback<List<LiveShowEntity>> callback) {
		Get(LIVE_TAG, "/lechat/lives" + TERMINAL_VERSIONCODE, new TypeToken<Result<List<LiveShowEntity>>>() {
		}.getType(), callback);
	}

	// /lechat/lives/{:id}/signup  pay 1 pays the price from the balance; answers the student
	public void signUp(int liveId, boolean pay, IApiCallback<StudentEntity> callback) {
		TreeMap<String, String> args = new TreeMap<String, String>();
		// The flag goes to the server as the text "1" or "0".
		args.put("pay", pay ? "1" : "0");
		Post(LIVE_TAG, "/lechat/lives/" + liveId + "/signup" + TERMINAL_VERSIONCODE, args,
				new TypeToken<Result<StudentEntity>>() {
				}.getType(), callback);
	}

	// /lechat/lives/{:id}/enter  the class with its stream and chat room
	public void enter(String liveId, IApiCallback<LiveEntity> callback) {
		// Unlike CourseApi.favoriteCourse, this POST passes an empty map rather than null, so it
		// goes with no fields.
		Post(LIVE_TAG, "/lechat/lives/" + liveId + "/enter" + TERMINAL_VERSIONCODE, new TreeMap<String, String>(),
				new TypeToken<Result<LiveEntity>>() {
				}.getType(), callback);
	}

	// /lechat/lives/{:id}/likes
	public void like(int liveId, IApiCallback<Map<String, Object>> callback) {
		Post(LIVE_TAG, "/lechat/lives/" + liveId + "/likes" + TERMINAL_VERSIONCODE, new TreeMap<String, String>(),
				new TypeToken<Result<Map<String, Object>>>() {
				}.getType(), callback);
	}

	// /lechat/lives/{:id}/viewers
	public void getViewers(int liveId, IApiCallback<Map<String, Object>> callback) {
		Get(LIVE_TAG, "/lechat/lives/" + liveId + "/viewers" + TERMINAL_VERSIONCODE,
				new TypeToken<Result<Map<String, Object>>>() {
				}.getType(), callback);
	}

	// /lechat/lives/{:id}/end  time: seconds watched
	public void end(int liveId, long time, IApiCallback<LiveEndEntity> callback) {
		TreeMap<String, String> args = new TreeMap<String, String>();
		args.put("time", String.valueOf(time));
		// Put takes the result type before the parameters, the reverse of Post's order.
		Put(LIVE_TAG, "/lechat/lives/" + liveId + "/end" + TERMINAL_VERSIONCODE,
				new TypeToken<Result<LiveEndEntity>>() {
				}.getType(), args, callback);
	}

	// /lechat/lives/{:id}/comments
	public void comment(String liveId, String content, int liveScore, int courseScore, int teacherScore, IApiCallback<Object> callback) {
		// Sorted by key, the form is content, course_score, live_score, teacher_score.
		TreeMap<String, String> args = new TreeMap<String, String>();
		args.put("content", content);
		args.put("live_score", String.valueOf(liveScore));
		args.put("course_score", String.valueOf(courseScore));
		args.put("teacher_score", String.valueOf(teacherScore));
		Post(LIVE_TAG, "/lechat/lives/" + liveId + "/comments" + TERMINAL_VERSIONCODE, args,
				new TypeToken<Result<Object>>() {
				}.getType(), callback);
	}

	// /lechat/lives/{:id}/shares
	public void share(long liveId, int platform, IApiCallback<Object> callback) {
		TreeMap<String, String> args = new TreeMap<String, String>();
		// The platform is sent as its decimal number.
		args.put("platform", String.valueOf(platform));
		Post(LIVE_TAG, "/lechat/lives/" + liveId + "/shares" + TERMINAL_VERSIONCODE, args,
				new TypeToken<Result<Object>>() {
				}.getType(), callback);
	}
}
