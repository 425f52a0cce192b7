/*
 * Student profile requests: reading the profile, updating it with PUT, changing the password, and
 * lookups for English names by gender, cities, banner ads, course records and users by id. The two
 * Context-based updateStudentInfo overloads chain two calls. After a successful PUT they show a
 * toast, set Config.updateUserInfoSuccess and fetch the profile again. Only that second response
 * is stored in Config.student and passed to OnUpdateCompletedListener. Config.access_token,
 * Config.uploadAvatar and Config.student are shared state read while building requests.
 */
package com.meltavik.leliao.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Banner;
import com.meltavik.leliao.model.Children;
import com.meltavik.leliao.model.City;
import com.meltavik.leliao.model.CourseRecordList;
import com.meltavik.leliao.model.EnglishName;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.TreeMap;

/**
 * 用户管理相关Api接口
 */
public class ProfileApi extends BaseApi {

	private static ProfileApi mInstance = null;

	//获取学生信息
	public static String GET_STUDENT_INFO = "get_studentInfo";
	
	//修改用户信息
	public static String UPDATE_STUDENT = "update_student";
	
	public final static String USER_SHOW="user_show";
	
	public final static String GET_ADS="get_ads";
	
	public final static String GET_CITIES="get_cities";
	
	public final static String UPDATE_PWD="update_pwd";
	
	public final static String GET_COURSE_RECORD="get_course_record";
	
	/**
	 * Lazily created, not synchronized; the first Context passed is kept.
	 */
	public static ProfileApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ProfileApi(context);
		}
		return mInstance;
	}
	
	public ProfileApi(Context context) {
		super(context);
	}
	
	public void getStudentInfo(String apiName,IApiCallback<Student> iApiCallback) {
		// Adds type=get after the shared query; PayApi.getStudent requests the same path without
		// it.
		String url = "/student/profile"+TERMINAL_VERSIONCODE+"&type=get";
		Type type = new TypeToken<Result<Student>>(){}.getType();
		this.Get(apiName, url, type, iApiCallback);
	
	}
	
	public void getEnglishName(String apiName,int gender,IApiCallback<EnglishName>iApiCallback){
		String url="/account/random-english-name"+TERMINAL_VERSIONCODE+"&gender="+gender;
		Type type = new TypeToken<Result<EnglishName>>(){}.getType();
		this.Get(apiName, url, type, iApiCallback);

	}
	
	/**
	 * Only fields that are set are sent: null strings, an empty qq or other_mobile, and zero ids
	 * are left out. sex is always sent, so a 0 goes out too. With a null student, only the avatar,
	 * if there is one, is sent.
	 */
	public void updateStudentInfo(String apiName,Student student,IApiCallback<Student>iApiCallback){
		TreeMap<String, String> params = new TreeMap<String, String>();
		if(student!=null){
			if(student.getRealname()!=null){
				params.put("realname", student.getRealname());
			}
			if(student.getEnname()!=null){
				params.put("enname",student.getEnname());
			}
			if(student.getBirthday()!=null){
				params.put("birthday", student.getBirthday());
			}
			params.put("sex", ""+student.getSex());
			if(student.getGrade_id()!=0){
				params.put("grade_id", ""+student.getGrade_id());
			}
			if(!TextUtils.isEmpty(student.getQq())){
				params.put("qq", student.getQq());
			}
			// access_token is sent as a field of the PUT body, not in the URL.
			params.put("access_token", Config.access_token);
			if(!TextUtils.isEmpty(student.getOther_mobile())){
				params.put("other_mobile", student.getOther_mobile());
			}
            if(student.getSelf_level_id()!=0){
                params.put("self_level_id", ""+student.getSelf_level_id());
            }
            
            // Tags are sent as a comma-separated list of ids, built by getResultTag.
            String tags_str = getResultTag(student.getTags());
            if(tags_str !=null){
            	params.put("tags", tags_str);
            }
		}
		// uploadAvatar is added whether or not student is null.
		if(Config.uploadAvatar != null){
            params.put("avatar", Config.uploadAvatar);
        }
		
		String url = null;
		
		// The PUT only gets a path once Config.student is set, for example by the profile reload
		// in the private getStudentInfo; otherwise url stays null.
		if(Config.student !=null){
			url = "/student/profile"+TERMINAL_VERSIONCODE;
		}
		
		Type type = new TypeToken<Result<Student>>(){}.getType();
		this.Put(apiName, url, type,params, iApiCallback);
	}
	
	public void updatePwd(String apiName,String old_password,String password_confirmation, IApiCallback iApiCallback){
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("old_password", old_password);
		// password and password_confirmation both carry the same value.
		params.put("password", password_confirmation);
		params.put("password_confirmation", password_confirmation);
		
		String url="/users/password"+TERMINAL_VERSIONCODE;
		
		Type type = new TypeToken<Result>(){}.getType();
		this.Put(apiName, url, type, params, iApiCallback);
	}
	
	public void getCourseRecord(int student_id,int page,IApiCallback<CourseRecordList> callback){
		// Course records come from the chatrooms list, filtered by student_id and paged.
		String api="/lechat/chatrooms"+TERMINAL_VERSIONCODE+"&student_id="+student_id+"&page="+page;
		
		Type type = new TypeToken<Result<CourseRecordList>>(){}.getType();
		this.Get(GET_COURSE_RECORD, api, type, callback);
	}
	
	public static interface OnUpdateCompletedListener {
	    public void onUpdateSuccess(Student student);
	    public void onUpdateFail(String errorMsg);
	}
	
	/**
	 * On error, the listener gets error_msg, or a fixed network message when error_msg is empty.
	 * On success the profile is reloaded, and onUpdateSuccess is called only from that reload.
	 */
	public void updateStudentInfo(Context mContext,Student student,final OnUpdateCompletedListener listener){
		updateStudentInfo(ProfileApi.UPDATE_STUDENT, student,new IApiCallback<Student>(){

			@Override
			public void onComplete(Result<Student> obj) {
			
				if(obj.isError()){
					Config.updateUserInfoSuccess = false;
					ToastUtil.showToast(mContext, "修改失败");
					listener.onUpdateFail(TextUtils.isEmpty(obj.error_msg) ? "网络不可用，请检查网络连接或稍后重试" : obj.error_msg);
				}else{
					Config.updateUserInfoSuccess = true;
					ToastUtil.showToast(mContext, "修改成功");
					getStudentInfo(mContext,listener);
				}
			}
			
		});
	}
	
	/**
	 * Same flow as the Student overload, but the PUT carries only city_id.
	 */
	public void updateStudentInfo(Context mContext,int area_id,final OnUpdateCompletedListener listener){
        updateStudentInfo(ProfileApi.UPDATE_STUDENT, area_id ,new IApiCallback<Student>(){

            @Override
            public void onComplete(Result<Student> obj) {
            
                if(obj.isError()){
                    Config.updateUserInfoSuccess = false;
                    ToastUtil.showToast(mContext, "修改失败");
                    listener.onUpdateFail(TextUtils.isEmpty(obj.error_msg) ? "网络不可用，请检查网络连接或稍后重试" : obj.error_msg);
                }else{
                    Config.updateUserInfoSuccess = true;
                    ToastUtil.showToast(mContext, "修改成功");
                    getStudentInfo(mContext,listener);
                }
            }
            
        });
    }
	
	public void updateStudentInfo(String apiName, int area_id, IApiCallback<Student> iApiCallback) {
	    TreeMap<String, String> params = new TreeMap<String, String>();
	    // Sends only city_id. The path follows the same Config.student rule as the full update.
	    params.put("city_id", "" + area_id);
	    
	    String url = null;
        
        if(Config.student !=null){
            url = "/student/profile"+TERMINAL_VERSIONCODE;
        }
        
        Type type = new TypeToken<Result<Student>>(){}.getType();
        this.Put(apiName, url, type,params, iApiCallback);
	}
	
	/**
	 * Refetches through the singleton. Config.student is replaced before onUpdateSuccess, so the
	 * listener receives the stored object.
	 */
	private void getStudentInfo(Context mContext,final OnUpdateCompletedListener listener){
		ProfileApi.getInstance(mContext).getStudentInfo(ProfileApi.GET_STUDENT_INFO, new IApiCallback<Student>()  {

			@Override
			public void onComplete(Result<Student> obj) {
			
				if(obj.isError()){
				    listener.onUpdateFail(TextUtils.isEmpty(obj.error_msg) ? "网络不可用，请检查网络连接或稍后重试" : obj.error_msg);
				}else{
					Config.student = obj.data;
					listener.onUpdateSuccess(Config.student);
				}
			}
		});
	}
	
	public void getCities(String apiName,int parent_id,IApiCallback<List<City>>iApiCallback){
		String url="/client/common/cities"+TERMINAL_VERSIONCODE+"&parent_id="+parent_id;
		Type type = new TypeToken<Result<List<City>>>(){}.getType();
		this.Get(apiName, url, type, iApiCallback);
	}
	
	// 广告位column：lechat-index-top
		public void getAds(String apiName,IApiCallback<List<Banner>> iApiCallback){
			// Builds its own query without TERMINAL_VERSIONCODE, so no version, language or
			// channel is sent; the ad slot name is fixed.
			String  url="/client/common/ads?client_id="+Config.client_id+"&terminal_id=1&area_code=lechat-index-top";
			Type t = new TypeToken<Result<List<Banner>>>(){}.getType();
			Get(apiName, url, t, iApiCallback);
		}
	
	private String getResultTag(List<Children> selectTags){
		StringBuilder result =new StringBuilder();
		// The first id is written bare and each later one after a comma, so ids 3, 5 and 8 give
		// "3,5,8", and an empty list gives "".
		for (int i = 0; i < selectTags.size(); i++) {
			if (i == 0) {
				result.append(selectTags.get(0).getId());
			} else {
				result.append("," + selectTags.get(i).getId());
			}
		}
		return result.toString();
	}
	
	public void getStudentById(String apiName, String id,IApiCallback<Student> iApiCallback) {
		// The id is a path segment, and the response is parsed as Student, like the own-profile
		// calls.
		String url = "/users/" + id + TERMINAL_VERSIONCODE;
		Type type = new TypeToken<Result<Student>>(){}.getType();
		this.Get(apiName, url, type, iApiCallback);
	}
	
}
