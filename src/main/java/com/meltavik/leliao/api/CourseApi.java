/*
 * Builds the course, lesson, category and student-course requests and hands each to the base class
 * with the tag COURSE_TAG. Each URL puts TERMINAL_VERSIONCODE right after the path and adds any
 * further query parameters with "&". Each method passes an anonymous TypeToken subclass, so Gson
 * gets the full generic result type despite erasure. Results go to the caller's callback.
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliaolib.entity.CourseCommentEntity;
import com.meltavik.leliaolib.entity.CourseEntity;
import com.meltavik.leliaolib.entity.CourseInfoEntity;
import com.meltavik.leliaolib.entity.LessonEntity;
import com.meltavik.leliaolib.entity.StuCollCourseEntity;
import com.meltavik.leliaolib.entity.TeacherEntity;
import com.meltavik.leliaolib.entity.base.PageData;

import java.util.TreeMap;

/**
 * Courses, their lessons, comments, favourites and teachers.
 */
public class CourseApi extends BaseApi {

	private static CourseApi mInstance = null;

	public static final String COURSE_TAG = "course";

	public CourseApi(Context context) {
		super(context);
	}

	/**
	 * The first caller's context is kept. Later calls return the same object, whatever context
	 * they pass.
	 */
	public static CourseApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new CourseApi(context);
		}
		return mInstance;
	}

	// /lechat/courses  queryType 0: all (of one category when categoryId > 0), 1: chatted, 2: favourited
	public void getCourses(int queryType, int categoryId, int page, IApiCallback<PageData<CourseEntity>> callback) {
		// For queryType 0, categoryId 3 and page 2 the URL ends in TERMINAL_VERSIONCODE +
		// "&query_type=0&category_id=3&page=2".
		String url = "/lechat/courses" + TERMINAL_VERSIONCODE + "&query_type=" + queryType
				+ "&category_id=" + categoryId + "&page=" + page;
		Get(COURSE_TAG, url, new TypeToken<Result<PageData<CourseEntity>>>() {
		}.getType(), callback);
	}

	// /lechat/courses/{:id}
	public void getCourseInfo(int courseId, IApiCallback<CourseInfoEntity> callback) {
		Get(COURSE_TAG, "/lechat/courses/" + courseId + TERMINAL_VERSIONCODE,
				new TypeToken<Result<CourseInfoEntity>>() {
				}.getType(), callback);
	}

	// /lechat/courses/{:id}/comments
	public void getCourseComments(int courseId, int page, IApiCallback<PageData<CourseCommentEntity>> callback) {
		Get(COURSE_TAG, "/lechat/courses/" + courseId + "/comments" + TERMINAL_VERSIONCODE + "&page=" + page,
				new TypeToken<Result<PageData<CourseCommentEntity>>>() {
				}.getType(), callback);
	}

	// /lechat/courses/{:id}/favorites: POST adds, DELETE removes
	public void favoriteCourse(int courseId, boolean add, IApiCallback<Object> callback) {
		String url = "/lechat/courses/" + courseId + "/favorites" + TERMINAL_VERSIONCODE;
		if (add) {
			// Adding sends a POST with null as its parameters. Removing sends a DELETE to the same
			// URL.
			Post(COURSE_TAG, url, null, new TypeToken<Result<Object>>() {
			}.getType(), callback);
		} else {
			Delete(COURSE_TAG, url, new TypeToken<Result<Object>>() {
			}.getType(), callback);
		}
	}

	// /lechat/courses/{:id}/teachers
	public void getCourseTeachers(int courseId, int page, IApiCallback<PageData<TeacherEntity>> callback) {
		Get(COURSE_TAG, "/lechat/courses/" + courseId + "/teachers" + TERMINAL_VERSIONCODE + "&page=" + page,
				new TypeToken<Result<PageData<TeacherEntity>>>() {
				}.getType(), callback);
	}

	// /lechat/lessons/{:id}
	public void getLesson(int lessonId, IApiCallback<LessonEntity> callback) {
		Get(COURSE_TAG, "/lechat/lessons/" + lessonId + TERMINAL_VERSIONCODE,
				new TypeToken<Result<LessonEntity>>() {
				}.getType(), callback);
	}

	// /lechat/lessons/{:id}/progress
	public void postLessonProgress(long studentId, int lessonId, int status, int courseId, IApiCallback<Object> callback) {
		// A TreeMap iterates its keys in sorted order, so the form is course_id, status,
		// student_id, whatever order they are put in.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("student_id", String.valueOf(studentId));
		params.put("status", String.valueOf(status));
		params.put("course_id", String.valueOf(courseId));
		Post(COURSE_TAG, "/lechat/lessons/" + lessonId + "/progress" + TERMINAL_VERSIONCODE, params,
				new TypeToken<Result<Object>>() {
				}.getType(), callback);
	}

	// /student/courses
	public void getStudentCourses(long studentId, int page, IApiCallback<PageData<StuCollCourseEntity>> callback) {
		// Here the student id goes in the query string rather than the path, ahead of the page.
		Get(COURSE_TAG, "/student/courses" + TERMINAL_VERSIONCODE + "&student_id=" + studentId + "&page=" + page,
				new TypeToken<Result<PageData<StuCollCourseEntity>>>() {
				}.getType(), callback);
	}

	// /lechat/course-categories
	public void getCategories(IApiCallback<java.util.List<com.meltavik.leliaolib.entity.CourseCategoryEntity>> callback) {
		Get(COURSE_TAG, "/lechat/course-categories" + TERMINAL_VERSIONCODE,
				new TypeToken<Result<java.util.List<com.meltavik.leliaolib.entity.CourseCategoryEntity>>>() {
				}.getType(), callback);
	}
}
