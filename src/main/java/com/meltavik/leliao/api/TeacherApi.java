/*
 * Builds the teacher, chat-room, favourite, tag, comment and feedback requests. Each method
 * assembles a relative URL and, for writes, a form map, picks a Gson Type for the expected Result
 * payload, and passes them with a tag to the inherited Get, Post, Put or Delete. The tag is passed
 * along with each request, and in some methods it also selects the endpoint or query. One shared
 * instance is kept.
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.AllTags;
import com.meltavik.leliao.model.Comment;
import com.meltavik.leliao.model.CourseRecord;
import com.meltavik.leliao.model.RequestChatRoom;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.model.TeacherCommentList;
import com.meltavik.leliao.model.TeacherList;

import java.lang.reflect.Type;
import java.util.List;
import java.util.TreeMap;

public class TeacherApi extends BaseApi {

	private static TeacherApi mInstance = null;

	public TeacherApi(Context context) {
		super(context);
	}

	/**
	 * The first caller's context creates the shared instance; later calls return it unchanged.
	 */
	public static TeacherApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new TeacherApi(context);
		}
		return mInstance;
	}

	public static final String TEACHER_INFO_VOLLEY_TAG = "get_teacherInfo";
	public static final String TEACHER_INFO_VISIT_VOLLEY_TAG = "get_visit_teacherInfo";
	public static final String TEACHER_VOLLEY_TAG = "get_teacher";
	public static final String FILTER_TEACHER = "filter_teacher";
	public static final String LEARNING = "learning";
	public static final String GET_COMMENT_TAG = "get_comment_tag";
	public static final String GET_COURSE_INFO = "get_course_info";

	public static final String GET_TEACHER_COMMENTS = "get_teacher_comments";

	public static final String COURSE_RECORD = "course_record";

	public static final String TEACHER_TAG = "tag";

	public static final String TEACHER_FAVORITES_TAG = "get_favorites_teachers";

	// /lechat/teachers
	public void getTeacherApi(TreeMap<String, String> args, int page,
			IApiCallback<TeacherList> callback) {

		// The anonymous TypeToken subclass keeps the full generic type Result<TeacherList> at run
		// time, so the response can be parsed into the nested payload rather than a raw Result.
		Type type = new TypeToken<Result<TeacherList>>() {
		}.getType();

		StringBuilder urlBuilder = new StringBuilder();
		String url = null;

		urlBuilder.append("/lechat/teachers");

		// No version suffix is added here; the query starts with the page number, and each filter
		// that is present is appended in the fixed order tags, sex, nationality, keyword, accent,
		// with values inserted as given. For example args {sex=1, keyword=amy} and page 2 give
		// /lechat/teachers?page=2&sex=1&keyword=amy, and null args give only the page.
		urlBuilder.append("?page=" + page);

		if (args != null) {
			String tags = args.get("tags");
			String sex = args.get("sex");
			String nationality = args.get("nationality");
			String accent = args.get("accent");

			if (null != tags) {
				urlBuilder.append("&tags=" + tags);
			}

			if (null != sex) {
				urlBuilder.append("&sex=" + sex);
			}

			if (null != nationality) {
				urlBuilder.append("&nationality=" + nationality);
			}
			String keyword = args.get("keyword");

			if (null != keyword) {
				urlBuilder.append("&keyword=" + keyword);
			}

			if (null != accent) {
				urlBuilder.append("&accent=" + accent);
			}

		}

		url = urlBuilder.toString();

		// The fixed tag value get_teacher and this path both appear in VolleyRestClient's list of
		// requests whose cached response is used when a request fails.
		Get(TEACHER_VOLLEY_TAG, url, type, callback);
	}

	public void getTeacherComments(String tag, String teacher_id, int page,
			IApiCallback<TeacherCommentList> callback) {

		Type type = new TypeToken<Result<TeacherCommentList>>() {
		}.getType();
		// Parameters after the version suffix start with &, so the suffix is expected to open the
		// query string; the same pattern recurs below.
		String url = "/lechat/comments/list-by-teacher"
				+ TERMINAL_VERSIONCODE + "&teacher_id=" + teacher_id + "&page="
				+ page;
		Get(tag, url.toString(), type, callback);

	}

	// /lechat/teachers/favorites
	public void getFavoriteTeacherApi(String tag, int page,
			IApiCallback<TeacherList> callback) {

		Type type = new TypeToken<Result<TeacherList>>() {
		}.getType();
		String url = "/lechat/teachers/favorites"
				+ TERMINAL_VERSIONCODE + "&page=" + page;
		Get(tag, url, type, callback);
	}

	public void requestChatRoomApi(String tag, String teacher_id,
			IApiCallback<RequestChatRoom> iApiCallback) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("teacher_id", teacher_id);
		Type type = new TypeToken<Result<RequestChatRoom>>() {
		}.getType();
		String url = "/lechat/chatrooms" + TERMINAL_VERSIONCODE;

		Post(tag, url, params, type, iApiCallback);
	}

	public void endChatRoomApi(String tag, int time, String chat_id,
			IApiCallback<CourseRecord> iApiCallback) {

		TreeMap<String, String> params = new TreeMap<String, String>();
		// The elapsed time is sent as its decimal string in the PUT body.
		params.put("time", "" + time);
		String url = "/lechat/chatrooms" + "/" + chat_id + "/end"
				+ TERMINAL_VERSIONCODE;

		Type type = new TypeToken<Result<CourseRecord>>() {
		}.getType();

		Put(tag, url, type, params, iApiCallback);

	}
	
	public void endRefreshLeftTimeApi(String tag, String chat_id,
			IApiCallback<CourseRecord> iApiCallback) {
		// Same URL as getCourseRecordInfo, fetched with the caller's tag.
		String url = "/lechat/chatrooms" + "/" + chat_id + TERMINAL_VERSIONCODE;

		Type type = new TypeToken<Result<CourseRecord>>() {}.getType();

		Get(tag, url, type, iApiCallback);
	}

	/**
	 * 获取老师详情信息
	 * 
	 * @param teacherId
	 *            老师ID
	 * @param callback
	 *            获取结果
	 */
	public void getTeacherInfoApi(String tag, String teacherId,
			IApiCallback<Teacher> callback) {
		String url;
		// The tag picks the endpoint: the visit tag reads /users/{id} with the version suffix, and
		// any other tag reads /lechat/teachers/{id} with no suffix.
		if (tag.equals(TEACHER_INFO_VISIT_VOLLEY_TAG)) {
			url = "/users/" + teacherId + TERMINAL_VERSIONCODE;

		} else {
			url = "/lechat/teachers/" + teacherId;

		}

		Type type = new TypeToken<Result<Teacher>>() {
		}.getType();

		Get(tag, url, type, callback);
	}

	// /lechat/chatrooms/{:id}
	public void getCourseRecordInfo(String tag, String chat_id,
			IApiCallback<CourseRecord> callback) {
		String url = "/lechat/chatrooms/" + chat_id + TERMINAL_VERSIONCODE;

		Type type = new TypeToken<Result<CourseRecord>>() {
		}.getType();

		Get(tag, url, type, callback);
		
	}

	// 获取标签
	public void getTagListApi(String tag, IApiCallback<List<AllTags>> callback) {
		String url = "";

		url = "/client/common/tags" + TERMINAL_VERSIONCODE;

		// Only FILTER_TEACHER asks for filter-teacher tags; every other tag, including LEARNING,
		// gets type=learning.
		if (FILTER_TEACHER.equals(tag)) {
			url += "&type=filter-teacher";
		} else {
			url += "&type=learning";

		}

		Type type = new TypeToken<Result<List<AllTags>>>() {
		}.getType();

		Get(tag, url, type, callback);
	}

	// /lechat/teachers/{:id}/favorites
	public void addFavorite(String tag, String id, IApiCallback callback) {
		String url = "/lechat/teachers/" + id + "/favorites"
				+ TERMINAL_VERSIONCODE;

		Type type = new TypeToken<Result>() {
		}.getType();

		// Posts with no form parameters; the teacher id travels only in the path.
		Post(tag, url, null, type, callback);
	}

	// /lechat/teachers/{:id}/favorites
	public void deleteFavorite(String tag, String id, IApiCallback callback) {
		String url = "/lechat/teachers/" + id + "/favorites"
				+ TERMINAL_VERSIONCODE;

		Type type = new TypeToken<Result>() {
		}.getType();

		// Removes the favourite added by addFavorite, on the same path.
		Delete(tag, url, type, callback);
	}

	// 评论聊天教师
	public void commentChatTeacher(String tag, String content,
			int network_rating, int learn_rating, String chat_id,
			IApiCallback<Result> iApiCallback) {

		String url = "/lechat/chatrooms" + "/" + chat_id + "/comments"
				+ TERMINAL_VERSIONCODE;

		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("content", content);

		// A rating of 0 is treated as unset and sent as 5, and other values pass unchanged, so
		// network_rating 0 and learn_rating 3 post "5" and "3".
		learn_rating = (learn_rating == 0 ? 5 : learn_rating);
		network_rating = (network_rating == 0 ? 5 : network_rating);
		params.put("network_rating", network_rating + "");
		params.put("learn_rating", learn_rating + "");

		Type type = new TypeToken<Result>() {
		}.getType();

		Post(tag, url, params, type, iApiCallback);
	}

	// /lechat/chatrooms/{:id}/comments
	public void getCommentByChatId(String chat_id,
			IApiCallback<Comment> iApiCallback) {
		String url = "/lechat/chatrooms" + "/" + chat_id + "/comments"
				+ TERMINAL_VERSIONCODE;

		Type type = new TypeToken<Result<Comment>>() {
		}.getType();

		// The fixed tag value get_comment_tag also appears in VolleyRestClient's list of tags
		// whose cached response is used when a request fails.
		Get(GET_COMMENT_TAG, url, type, iApiCallback);
	}

	// /lechat/students/{:id}/feedbacks: what one teacher wrote about the student after their calls
	public void getFeedbacks(long studentId, String teacherId, int page,
			IApiCallback<com.meltavik.leliaolib.entity.base.PageData<com.meltavik.leliaolib.entity.TeacherFeedback>> callback) {
		// Uses the fixed tag get_feedback; the response is parsed as one page of TeacherFeedback
		// entries for the given student and teacher.
		Get("get_feedback", "/lechat/students/" + studentId + "/feedbacks" + TERMINAL_VERSIONCODE + "&teacher_id=" + teacherId + "&page=" + page,
				new TypeToken<Result<com.meltavik.leliaolib.entity.base.PageData<com.meltavik.leliaolib.entity.TeacherFeedback>>>() {
				}.getType(), callback);
	}
}
