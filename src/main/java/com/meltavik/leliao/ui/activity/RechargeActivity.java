/*
 * Loads recharge options from the server, splits them into a plain grid and a gift grid, and lets
 * the user pick an option or type an amount. It then asks the server for a WeChat or Alipay order
 * and hands that order to the matching payment SDK. For Alipay, the result comes back through a
 * Handler, and a success is checked with the server before options and balance are reloaded.
 * Static fields (the balance view, order number, amount and success flag) share state with code
 * that has no reference to the activity.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.alipay.PayResult;
import com.meltavik.leliao.alipay.ZFBPayUtils;
import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.AliPay;
import com.meltavik.leliao.model.CheckPay;
import com.meltavik.leliao.model.RechargeOption;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.model.WXPay;
import com.meltavik.leliao.ui.adapter.RechargeAdapter;
import com.meltavik.leliao.ui.adapter.RechargeGiftAdapter;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.MyGridView;
import com.meltavik.leliao.utils.TagUtils;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充值中心
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    private ViewHolder mViewHolder;

    private RechargeAdapter mAdapter;
    private RechargeGiftAdapter mGiftAdapter;
    /**
     * Points at the holder's balance view once initView has run; updateStudentInfo writes the new
     * balance through it.
     */
    public static TextView tv_balance;

    private ArrayList<RechargeOption> rechargeOptions = new ArrayList<>();
    private ArrayList<RechargeOption> giftOptions = new ArrayList<>();

    /**
     * Set by wxpay() just before the WeChat request is sent (for a package, by PayHelper.checkPay).
     * Public and static so it can be read without a reference to this activity.
     */
    public static String wx_order_sn = "";
    /**
     * Set by requestPay to each accepted amount, and later sent as an analytics parameter when an
     * Alipay order is confirmed.
     */
    public static String recharge_amount = "";
    /**
     * Holds the last Alipay order from the server; checkOrder reads its trade number, so it needs
     * an Alipay order to have arrived first.
     */
    private AliPay aliPay;
    /**
     * Stays null until the first successful load, then is replaced on every successful load.
     */
    private ArrayList<RechargeOption> allRechargeOptions;
    /**
     * Used both as the tag on the options request and as the tag that the progress dialog's back
     * key cancels, so the two must match.
     */
    public static String RECHARGE_OPTIONS = "recharge_options";

    //充值成功后更新信息
    public static boolean recharge_success = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The order matters: the content must be set before the ViewHolder binds to mContent, and
        // the holder must exist before initView reads its balance view.
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.recharge_activity);
        mViewHolder = new ViewHolder(mContent);
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recharge_success) {
            getData();
            // The flag is cleared right after the asynchronous load starts, not after it finishes.
            recharge_success = false;
        }
    }

    public void getData() {
        // The back key on the progress dialog cancels the tagged options request and closes the
        // whole screen. An empty or failed load leaves the grids as they were.
        DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                DialogHelper.dismissProgressDialog();
                LeLiaoApp.getsInstance().cancelPendingRequests(RECHARGE_OPTIONS);
                finish();
                return false;
            }
        });

        // On success, the whole option list is replaced and both grids get new adapters, so any
        // earlier selection is lost.
        PayApi.getInstance(mContext).getRechargeOptions(RECHARGE_OPTIONS, new IApiCallback<ArrayList<RechargeOption>>() {

            @Override
            public void onComplete(Result<ArrayList<RechargeOption>> result) {
                DialogHelper.dismissProgressDialog();
                if (result.isError()) {
                    // If the server gives no message, a generic network-check text is shown
                    // instead.
                    ToastUtil.showToast(mContext, TextUtils.isEmpty(result.error_msg) ? "请检查网络连接" : result.error_msg);
                } else {
                    allRechargeOptions = result.data;
                    initRechargeOptions();
                    initData();
                }
            }
        });
    }

    /**
     * Sorts each option by its wallet gift. For example, A with no gift and B with a gift give
     * rechargeOptions [A] and giftOptions [B]. Clearing both lists first keeps a reload from
     * adding duplicates.
     */
    private void initRechargeOptions() {
        rechargeOptions.clear();
        giftOptions.clear();
        for (RechargeOption option : allRechargeOptions) {
            if (option.getWallet_gift() == null) {
                rechargeOptions.add(option);
            } else {
                giftOptions.add(option);
            }
        }
    }

    private void initView() {
        setTitle("充值");
        titleRightText.setText("充值申明");
        titleRightText.setOnClickListener(this);
        titleRightText.setVisibility(View.VISIBLE);
        mShare.setVisibility(View.GONE);

        tv_balance = mViewHolder.tv_balance;
        // The balance is filled only when a student is already loaded; otherwise the layout's own
        // text stays.
        if (Config.student != null) {
            tv_balance.setText(Config.student.getChat_balance() + "元");
        }
    }

    public void initData() {
        mAdapter = new RechargeAdapter(RechargeActivity.this, rechargeOptions);
        mViewHolder.myGridView.setAdapter(mAdapter);
        mGiftAdapter = new RechargeGiftAdapter(RechargeActivity.this, giftOptions);
        mViewHolder.gv_gift.setAdapter(mGiftAdapter);

        // The plain-options header shows only when there are plain options, and the reminder shows
        // only when both lists have entries.
        if (rechargeOptions.size() != 0) {
            mViewHolder.tv_recharge.setVisibility(View.VISIBLE);
            if (giftOptions.size() != 0) {
                mViewHolder.tv_recharge_remind.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 发起充值请求（支付宝或微信）
     */
    public void requestPay(String payway, String amount) {
        // Rejects empty text and the exact strings 0, 0.0 and 0.00; a rejected amount puts an
        // error on the input field instead of sending a request.
        if (!TextUtils.isEmpty(amount) && !amount.equals("0") && !amount.equals("0.0") && !amount.equals("0.00")) {
            recharge_amount = amount;
            // Any payway other than alipay takes the WeChat branch.
            if (payway.equals("alipay")) {
                PayApi.getInstance(mContext).getPayDetail(payway, amount, new IApiCallback<AliPay>() {
                    @Override
                    public void onComplete(Result<AliPay> result) {
                        DialogHelper.dismissProgressDialog();
                        Logger.e("支付" + result);
                        if (result == null || result.isError()) {
                            return;
                        }
                        if (result.data != null) {
                            aliPay = result.data;
                            // The Handler passed here is where this screen reads the Alipay
                            // outcome.
                            ZFBPayUtils.zfbPay(RechargeActivity.this, mHandler, aliPay);
                        }
                    }
                });
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "alipay");
                // The payment-type analytics event is recorded as soon as the request is sent,
                // before any response comes back.
                MobclickAgent.onEvent(mContext, "payment_type", params);
            } else {
                DialogHelper.showProgressDialog(mContext, null);
                PayApi.getInstance(mContext).getPayDetail(payway, amount, new IApiCallback<WXPay>() {
                    @Override
                    public void onComplete(Result<WXPay> result) {
                        DialogHelper.dismissProgressDialog();
                        Logger.e("支付" + result);
                        // A null result shows a network error, a server error shows the server's
                        // message, and only a good result reaches wxpay.
                        if (result == null) {
                            ToastUtil.showToast(mContext, "请求网络出错！");
                        } else if (result.isError()) {
                            ToastUtil.showToast(mContext, result.error_msg);
                        } else {
                            wxpay(result.data);
                        }
                    }
                });
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "wxpay");
                MobclickAgent.onEvent(mContext, "payment_type", params);
            }
        } else {
            mViewHolder.rechargeEditText.setError("请输入要充入的金额");
        }
    }

    //        支付宝回调
    private Handler mHandler = new Handler() {
        // For message 1, the object is the raw result string that PayResult parses into a status;
        // message 2 only shows its object in a toast; any other code is ignored.
        public void handleMessage(Message msg) {
            PayResult payResult;
            String resultStatus;
            switch (msg.what) {
                case 1:
                    payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 向服务端核实订单
                        checkOrder();
                    } else {
                        // Status 8000 gets a result-pending toast, and any other status gets a
                        // not-completed toast; both log a payment-failed event.
                        ToastUtil.showToast(mContext, TextUtils.equals(resultStatus, "8000") ? "支付结果确认中" : "支付未完成");
                        MobclickAgent.onEvent(mContext, "payment_failed");
                    }
                    break;
                case 2:
                    Toast.makeText(RechargeActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付
     */
    public void wxpay(WXPay wxData) {
        // All fields of the request except packageValue are copied unchanged from the server
        // response, because the server's sign covers those values and editing any of them would
        // break the signature.
        wx_order_sn = wxData.getOut_trade_no();
        wxAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        wxAPI.registerApp("YOUR_WX_APP_ID");

        PayReq req = new PayReq();
        req.appId = wxData.getAppid();
        req.partnerId = wxData.getPartnerid();
        req.prepayId = wxData.getPrepayid();
        req.nonceStr = wxData.getNoncestr();
        req.timeStamp = wxData.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = wxData.getSign();
        wxAPI.sendReq(req);
    }

    private IWXAPI wxAPI;

    /**
     * Only the title's right text is handled: it opens WebActivity on the recharge statement URL
     * from Config.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_right_tv:
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("web_url", Config.recharge_state);
                startActivity(intent);
                break;
        }
    }


    /**
     * Inner and not static, so its handlers can reach the activity's option lists, mViewHolder and
     * requestPay.
     */
    class ViewHolder {
        @Bind(R.id.tv_recharge)
        TextView tv_recharge;
        @Bind(R.id.tv_recharge_remind)
        TextView tv_recharge_remind;
        @Bind(R.id.et_recharge)
        EditText rechargeEditText;
        @Bind(R.id.gv)
        MyGridView myGridView;
        @Bind(R.id.scrollView)
        ScrollView scrollView;
        @Bind(R.id.gv_gift)
        MyGridView gv_gift;
        @Bind(R.id.tv_balance)
        TextView tv_balance;

        @OnItemClick(R.id.gv)
        void checkAmount(int position) {
            // The position indexes rechargeOptions directly, which works because the grid's
            // adapter was built on this same list.
            RechargeOption rechargeModel = rechargeOptions.get(position);
            // setText runs the text watcher, which clears the marks in both grids, so the new item
            // has to be marked after this line or it would be wiped.
            mViewHolder.rechargeEditText.setText("" + rechargeModel.getPrice());
            TagUtils.resetOtherItems(mViewHolder.myGridView, position);
            TagUtils.clearGiftItems(mViewHolder.gv_gift);
        }

        @OnItemClick(R.id.gv_gift)
        void checkGiftAmount(int position) {
            RechargeOption rechargeModel = giftOptions.get(position);
            mViewHolder.rechargeEditText.setText("" + rechargeModel.getPrice());
            TagUtils.resetOtherGiftItems(mViewHolder.gv_gift, position);
            TagUtils.clearItems(mViewHolder.myGridView);
        }

        @OnClick(R.id.iv_clear)
        void clear() {
            // Emptying the text also clears the marks in both grids through the watcher.
            rechargeEditText.setText("");
        }

        @OnClick(R.id.rl_wx_pay)
        void wxRecharge() {
            // The trimmed text is sent as is, and requestPay decides whether it counts as an
            // amount.
            requestPay("wxpay", rechargeEditText.getText().toString().trim());
        }

        @OnClick(R.id.rl_ali_pay)
        void zfbRecharge() {
            requestPay("alipay", rechargeEditText.getText().toString().trim());
        }

        public ViewHolder(View view) {
            // Binding must come before the listener is added, because rechargeEditText is null
            // until ButterKnife fills it.
            ButterKnife.bind(this, view);

            rechargeEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().contains(".")) {
                        // Keeps at most two decimal places, for example 12.345 becomes 12.34 with
                        // the cursor at the end; setText runs this watcher again on the shortened
                        // text.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            rechargeEditText.setText(s);
                            rechargeEditText.setSelection(s.length());
                        }
                    }
                    // A lone dot becomes 0., and the cursor goes after the dot.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        rechargeEditText.setText(s);
                        rechargeEditText.setSelection(2);
                    }

                    // A leading zero followed by anything other than a dot is cut back to 0, for
                    // example 05 becomes 0, so only 0.xx amounts may begin with zero.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            rechargeEditText.setText(s.subSequence(0, 1));
                            rechargeEditText.setSelection(1);
                            return;
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit, including the programmatic setText calls above, unmarks both
                    // grids, so a typed amount never keeps showing an option as selected.
                    TagUtils.clearItems(mViewHolder.myGridView);
                    TagUtils.clearGiftItems(mViewHolder.gv_gift);
                }
            });
        }
    }

    public void checkOrder() {
        // The server is asked about the stored Alipay trade number; a null result or null data is
        // dropped without any message to the user.
        PayApi.getInstance(mContext).checkOrder("check_order", aliPay.getOut_trade_no(), new IApiCallback<CheckPay>() {
            @Override
            public void onComplete(Result<CheckPay> result) {
                if (result == null || result.data == null) {
                    return;
                }
                CheckPay paycheck = result.data;
                Logger.i("----------paycheck=" + paycheck.toString()
                        + "------------");
                Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // recharge_success stays true until the next onResume, which reloads the options
                // once more and clears it.
                recharge_success = true;
                Config.rechargeSuccess = true;
                // The options and the student balance are refreshed by separate, independent
                // requests, so either one can finish first.
                getData();
                updateStudentInfo();
                HashMap<String, String> params = new HashMap<>();
                params.put("amount", recharge_amount);
                MobclickAgent.onEvent(mContext, "user_buy_amount", params);
                MobclickAgent.onEvent(mContext, "payment_successful");
            }
        });
    }

    private void updateStudentInfo() {
        // On success, the shared Config student is replaced and both this screen's balance and
        // Config's chat balance view are updated; an error shows the server message, and a null
        // result does nothing.
        ProfileApi.getInstance(this).getStudentInfo(ProfileApi.GET_STUDENT_INFO, new IApiCallback<Student>() {
            @Override
            public void onComplete(Result<Student> result) {
                if (result == null || result.isError()) {
                    if (result != null) {
                        ToastUtil.showToast(RechargeActivity.this, result.error_msg);
                    }
                } else {
                    Config.student = result.data;
                    tv_balance.setText(Config.student.getChat_balance() + "元");
//            更新TV_CHAT_BALANCE余额
                    Config.tv_chat_balance.setText("" + Config.student.getChat_balance());
                }
            }
        });
    }
}
