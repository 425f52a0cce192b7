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
import java.util.ArrayList;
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
	 * Creates a recharge order. apiName picks both pay_way and the response type. ALIPAY gives
	 * pay_way 1 with AliPay data. Any other name, not only WXPAY, gives pay_way 2 with WXPay data.
	 */
	public void getPayDetail(String apiName,String money,IApiCallback iApiCallback) {
		// Same path as getRechargeHistory. POST creates an order and GET lists past ones.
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
	
	public void checkOrder(String apiName,String order_sn,IApiCallback<CheckPay> iApiCallback){
		// order_sn is appended as given, after the version query.
		String url = "/lechat/recharge/check-order"+TERMINAL_VERSIONCODE+"&order_sn="+order_sn;
		Type type = new TypeToken<Result<CheckPay>>(){}.getType();
		this.Get(apiName, url, type, iApiCallback);
	
	}

	public void getRechargeHistory(String apiName,int page,
			IApiCallback<RechargeHistoryList> iApiCallback) {
		String url = "/lechat/recharge"+TERMINAL_VERSIONCODE+"&page="+page;
		Type type = new TypeToken<Result<RechargeHistoryList>>(){}.getType();
		this.Get(apiName, url, type, iApiCallback);
	}
	
	//get recharge options
	public void getRechargeOptions(String apiName,IApiCallback<ArrayList<RechargeOption>> iApiCallback) {
		String url = "/lechat/recharge/cards"+TERMINAL_VERSIONCODE;
		// data is a JSON array, hence the list type inside Result.
		Type type = new TypeToken<Result<ArrayList<RechargeOption>>>(){}.getType();
		this.Get(apiName, url, type, iApiCallback);
	}
}
