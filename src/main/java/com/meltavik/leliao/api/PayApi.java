/*
 * Payment and purchase requests. Recharge orders and package orders are POSTed to /lechat/recharge
 * with pay_way "1" when apiName equals ALIPAY and "2" otherwise, and the response type follows the
 * same choice. Order status is checked by GET with the order number. The remaining methods are
 * GETs for history, cards, records, packages and courses, mostly paged, plus lookups for the
 * student profile and a chatroom. Every URL appends TERMINAL_VERSIONCODE before any further '&'
 * parameters, and most methods without an apiName argument use a fixed tag of their own.
 */
package com.meltavik.leliao.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.AliPay;
import com.meltavik.leliao.model.CheckPay;
import com.meltavik.leliao.model.RechargeHistoryList;
import com.meltavik.leliao.model.RechargeOption;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.WXPay;

import java.lang.reflect.Type;
import com.meltavik.leliaolib.entity.AliPayEntity;
import com.meltavik.leliaolib.entity.CardChatRecordEntity;
import com.meltavik.leliaolib.entity.ChatroomEntity;
import com.meltavik.leliaolib.entity.CheckPayEntity;
import com.meltavik.leliaolib.entity.CourseEntity;
import com.meltavik.leliaolib.entity.PackageEntity;
import com.meltavik.leliaolib.entity.PackageRecordEntity;
import com.meltavik.leliaolib.entity.StudentCardEntity;
import com.meltavik.leliaolib.entity.StudentEntity;
import com.meltavik.leliaolib.entity.StudentPackagesEntity;
import com.meltavik.leliaolib.entity.WXPayEntity;
import com.meltavik.leliaolib.entity.base.PageData;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PayApi extends BaseApi {
	
	public static final String ALIPAY = "alipay";
	
	public static final String WXPAY = "wxpay";
	
	public static final String CHECK_ORDER = "check_order";
	
	private static PayApi mInstance = null;
	
	public static PayApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new PayApi(context);
		}
		return mInstance;
	}
	
	public PayApi(Context context) {
		super(context);
	}
	
	/**
	 * apiName selects both the payment way and the response model. Any value other than ALIPAY,
	 * including null, gets pay_way "2" and a WXPay result.
	 */
	public void getPayDetail(String apiName,String money,IApiCallback iApiCallback) {
		String url="/lechat/recharge"+TERMINAL_VERSIONCODE;
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("amount", money);
		Type t=null;
		if(ALIPAY.equals(apiName)){
			params.put("pay_way", "1");
			t = new TypeToken<Result<AliPay>>(){}.getType();
		}
		else{
			params.put("pay_way", "2");
			t = new TypeToken<Result<WXPay>>(){}.getType();
		}
	
		Post(apiName, url, params, t, iApiCallback);
	}
	
	/**
	 * checkOrder and checkPackageOrder request the same path and differ only in the response
	 * model, CheckPay versus CheckPayEntity.
	 */
	public void checkOrder(String apiName,String order_sn,IApiCallback<CheckPay> iApiCallback){
		String url = "/lechat/recharge/check-order"+TERMINAL_VERSIONCODE+"&order_sn="+order_sn;
		Type type = new TypeToken<Result<CheckPay>>(){}.getType();
		this.Get(apiName, url, type, iApiCallback);
	
	}

	public void getRechargeHistory(String apiName,int page,
			IApiCallback<RechargeHistoryList> iApiCallback) {
		// A GET on the same /lechat/recharge path that getPayDetail POSTs to; page is sent exactly
		// as given.
		String url = "/lechat/recharge"+TERMINAL_VERSIONCODE+"&page="+page;
		Type type = new TypeToken<Result<RechargeHistoryList>>(){}.getType();
		this.Get(apiName, url, type, iApiCallback);
	}
	
	//get recharge options
	public void getRechargeOptions(String apiName,IApiCallback<ArrayList<RechargeOption>> iApiCallback) {
		String url = "/lechat/recharge/cards"+TERMINAL_VERSIONCODE;
		Type type = new TypeToken<Result<ArrayList<RechargeOption>>>(){}.getType();
		this.Get(apiName, url, type, iApiCallback);
	}

	/** The student's chat cards of one kind: 1 owned, 2 used up, 3 expired. */
	public void getStudentCards(int type, int page, IApiCallback<PageData<StudentCardEntity>> callback) {
		// For type 2 and page 1 the path is /lechat/student-cards?terminal_id=1&…&type=2&page=1.
		String url = "/lechat/student-cards" + TERMINAL_VERSIONCODE + "&type=" + type + "&page=" + page;
		Get("student_cards", url, new TypeToken<Result<PageData<StudentCardEntity>>>(){}.getType(), callback);
	}

	/** The spending records of one of the student's cards. */
	public void getCardRecords(int cardId, int page, IApiCallback<PageData<CardChatRecordEntity>> callback) {
		// The card id is a path segment, so the shared query comes after /records, as in
		// /lechat/student-cards/7/records?terminal_id=1…&page=1.
		String url = "/lechat/student-cards/" + cardId + "/records" + TERMINAL_VERSIONCODE + "&page=" + page;
		Get("card_records", url, new TypeToken<Result<PageData<CardChatRecordEntity>>>(){}.getType(), callback);
	}

	/** The packages on sale. */
	public void getPackages(int sourceType, IApiCallback<List<PackageEntity>> callback) {
		// Not paged; sourceType is the only filter sent.
		String url = "/lechat/packages" + TERMINAL_VERSIONCODE + "&source_type=" + sourceType;
		Get("packages", url, new TypeToken<Result<List<PackageEntity>>>(){}.getType(), callback);
	}

	/** The packages the student owns. */
	public void getStudentPackages(int page, IApiCallback<PageData<StudentPackagesEntity>> callback) {
		String url = "/lechat/student-packages" + TERMINAL_VERSIONCODE + "&page=" + page;
		Get("student_packages", url, new TypeToken<Result<PageData<StudentPackagesEntity>>>(){}.getType(), callback);
	}

	/** The usage records of one of the student's packages. */
	public void getPackageRecords(int studentPackageId, int page, IApiCallback<PageData<PackageRecordEntity>> callback) {
		// Same layout as getCardRecords, with the student package id as the path segment.
		String url = "/lechat/student-packages/" + studentPackageId + "/records" + TERMINAL_VERSIONCODE + "&page=" + page;
		Get("package_records", url, new TypeToken<Result<PageData<PackageRecordEntity>>>(){}.getType(), callback);
	}

	/** An order for a package: ALIPAY answers AliPayEntity, any other name WXPayEntity, as getPayDetail. */
	public void buyPackage(String apiName, String amount, int type, int packageId, int quantity, IApiCallback iApiCallback) {
		// Unlike getPayDetail, this also sends type, package_id and quantity, converting the ints
		// to strings; amount is passed through unchanged.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("amount", amount);
		params.put("pay_way", ALIPAY.equals(apiName) ? "1" : "2");
		params.put("type", String.valueOf(type));
		params.put("package_id", String.valueOf(packageId));
		params.put("quantity", String.valueOf(quantity));
		// Both ternaries test the same apiName, so pay_way and the response type always agree.
		Type t = ALIPAY.equals(apiName) ? new TypeToken<Result<AliPayEntity>>(){}.getType() : new TypeToken<Result<WXPayEntity>>(){}.getType();
		Post(apiName, "/lechat/recharge" + TERMINAL_VERSIONCODE, params, t, iApiCallback);
	}

	public void checkPackageOrder(String orderSn, IApiCallback<CheckPayEntity> callback) {
		String url = "/lechat/recharge/check-order" + TERMINAL_VERSIONCODE + "&order_sn=" + orderSn;
		// Uses the fixed CHECK_ORDER tag instead of a name from the caller.
		Get(CHECK_ORDER, url, new TypeToken<Result<CheckPayEntity>>(){}.getType(), callback);
	}

	public void getStudent(IApiCallback<StudentEntity> callback) {
		// Same /student/profile path as ProfileApi.getStudentInfo, but without type=get and parsed
		// as StudentEntity.
		Get("student", "/student/profile" + TERMINAL_VERSIONCODE, new TypeToken<Result<StudentEntity>>(){}.getType(), callback);
	}

	public void getChatroom(int chatroomId, IApiCallback<ChatroomEntity> callback) {
		// The chatroom id is a path segment; nothing follows the shared query.
		String url = "/lechat/chatrooms/" + chatroomId + TERMINAL_VERSIONCODE;
		Get("chatroom", url, new TypeToken<Result<ChatroomEntity>>(){}.getType(), callback);
	}

	/** The courses a chat card includes. */
	public void getCardCourses(int chatcardId, int page, IApiCallback<PageData<CourseEntity>> callback) {
		// The card id is a path segment before /courses, and page goes after the shared query.
		String url = "/lechat/chatcards/" + chatcardId + "/courses" + TERMINAL_VERSIONCODE + "&page=" + page;
		Get("card_courses", url, new TypeToken<Result<PageData<CourseEntity>>>(){}.getType(), callback);
	}
}
