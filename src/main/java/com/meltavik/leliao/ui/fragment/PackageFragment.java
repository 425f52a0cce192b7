/*
 * Shows course packages in a card pager, lets the user pick a duration price and buy it through
 * WeChat Pay or Alipay, and counts down the time left on the student's fresh_package. Control
 * starts in initViews, which asks the presenter for student info; onStudentInfo sets remainSeconds
 * and starts the countdown, then requests packages, and onPackagesLoaded picks the first package
 * to show. Page swipes and price checks update selectedPackageIndex, selectedDayIndex and
 * selectedPrice, which the pay buttons read when they create an order. Payment results reach
 * onCheckPayResult, which sends a recharge broadcast that RechargeReceiver turns into an app
 * event.
 */
package com.meltavik.leliao.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.live.CardPageTransformer;
import com.meltavik.leliao.customview.live.ClipViewPager;
import com.meltavik.leliao.customview.loopviewpager.CircleIndicator;
import com.meltavik.leliao.ui.activity.CourseInfoActivity;
import com.meltavik.leliao.ui.activity.WebActivity;
import com.meltavik.leliao.ui.activity.call.manager.CallManager;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliao.ui.adapter.CourseAdapter;
import com.meltavik.leliao.ui.adapter.PackageAdapter;
import com.meltavik.leliao.ui.adapter.PriceAdapter;
import com.meltavik.leliao.ui.presenter.PackagePresenter2;
import com.meltavik.leliao.ui.view.PackageView2;
import com.meltavik.leliao.util.DateUtil;
import com.meltavik.leliao.util.LoadingHelper;
import com.meltavik.leliao.util.PayHelper;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliao.util.alipay.AliPayHelper;
import com.meltavik.leliao.alipay.PayResult;
import com.meltavik.leliao.util.event.RechargeSuccessEvent;
import com.meltavik.leliao.util.event.StudentRefreshEvent;
import com.meltavik.leliao.util.wxpay.WxPayLauncher;
import com.meltavik.leliaolib.ApiConfig;
import com.meltavik.leliaolib.entity.AliPayEntity;
import com.meltavik.leliaolib.entity.ChatroomEntity;
import com.meltavik.leliaolib.entity.CheckPayEntity;
import com.meltavik.leliaolib.entity.CourseEntity;
import com.meltavik.leliaolib.entity.PackageEntity;
import com.meltavik.leliaolib.entity.PackagePriceEntity;
import com.meltavik.leliaolib.entity.StudentEntity;
import com.meltavik.leliaolib.entity.WXPayEntity;
import com.meltavik.leliaolib.util.AppEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 课程包详情
 */
public class PackageFragment extends BaseFragment implements PackageView2 {

    /**
     * Handles every network step; attached in initViews and detached in onDestroy.
     */
    @Inject
    PackagePresenter2 packagePresenter;

    @BindView(R.id.rvPackages)
    ClipViewPager rvPackages;

    @BindView(R.id.rvPackageDays)
    RecyclerView rvPackageDays;

    @BindView(R.id.tvSalePrice)
    TextView tvSalePrice;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;

    @BindView(R.id.ll_course)
    LinearLayout ll_course;
    @BindView(R.id.rl_package)
    RelativeLayout rl_package;
    @BindView(R.id.tvExpireTime)
    TextView tvExpireTime;

    @BindView(R.id.ll_expire)
    LinearLayout ll_expire;

    @BindView(R.id.tvExpireText)
    TextView tvExpireText;

    @BindView(R.id.rl_wx_pay)
    RelativeLayout rl_wx_pay;

    @BindView(R.id.rl_ali_pay)
    RelativeLayout rl_ali_pay;

    @BindView(R.id.tvSummary)
    TextView tvSummary;

    @BindView(R.id.flRootView)
    FrameLayout flRootView;

    @BindView(R.id.svContent)
    LinearLayout svContent;

    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;

    @BindView(R.id.circleLive)
    CircleIndicator circleLive;

    /**
     * Built in initViews over flRootView and svContent; switches between loading, empty and retry
     * states, and both retry and empty taps reload student info.
     */
    StateView stateView;

    /**
     * Used only as the progress dialog in showProgressDialog and hideProgressDialog; the countdown
     * itself runs through countdownHandler.
     */
    LoadingHelper countdownHelper;

    private PackageAdapter packageAdapter;

    private PriceAdapter priceAdapter;

    private CourseAdapter courseAdapter;

    /**
     * 课程包
     */
    private List<PackageEntity> packages;
    /**
     * 计时器剩余时间
     */
    private int remainSeconds;
    /**
     * 充值消息接收器
     */
    private RechargeReceiver rechargeReceiver;

    @Inject
    PayHelper payHelper;

    @Inject
    UserSession studentInfoHelper;

    /**
     * Passed unchanged to loadPackages in onStudentInfo.
     */
    private int sourceType = 1;
    /**
     * Read from the "levelId" argument; the values 1, 2 and 3 pick the package category shown
     * first in onPackagesLoaded.
     */
    private int levelId;

    /**
     * 最新订单号
     */
    private AliPayEntity aliPayEntity;
    /**
     * 默认选择第二个标签(针对于天数标签)
     */
    private int selectedDayIndex = 1;

    /**
     * 默认选择标签课程包类型
     */
    private int selectedPackageIndex = 0;

    /**
     * Last price passed to showPrice; the pay buttons create orders from it and onCheckPayResult
     * reports its sale_price. It stays null until packages load, so pay taps before then do
     * nothing.
     */
    private PackagePriceEntity selectedPrice;

    /**
     * Stores levelId in the arguments Bundle, which initViews reads back, so the fragment should
     * be created here for getArguments() to be set.
     */
    public static PackageFragment newInstance(int levelId) {
        PackageFragment fragment = new PackageFragment();
        Bundle args = new Bundle();
        args.putInt("levelId", levelId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // Attached first because loadStudentInfo below calls back into this view.
        packagePresenter.attachView(this);
        levelId = getArguments().getInt("levelId");
        countdownHelper = new LoadingHelper(context);
        stateView = new StateView(context, flRootView, svContent);
        stateView.setEmptyText(context.getString(R.string.text_no_packages));
        stateView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packagePresenter.loadStudentInfo();
            }
        });
        stateView.setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packagePresenter.loadStudentInfo();
            }
        });
        // Unregistered in onDestroy; it receives the broadcast this fragment sends after a
        // successful payment.
        rechargeReceiver = new RechargeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_recharge_success");
        context.registerReceiver(rechargeReceiver, intentFilter);
        // Starts the load chain: student info first, then packages from onStudentInfo, so
        // remainSeconds is known before any package's pay buttons are shown.
        packagePresenter.loadStudentInfo();
        // Hidden until a package is shown; updateForPackage then sets their visibility.
        ll_expire.setVisibility(View.GONE);
        tvSummary.setVisibility(View.GONE);
        rvPackages.setPageTransformer(true, new CardPageTransformer());
        rvPackages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Ignores a page event that arrives before onPackagesLoaded or past the end of the
                // list.
                if (packages == null || position >= packages.size()) {
                    return;
                }
                selectedPackageIndex = position;
                priceAdapter.setPrices(packages.get(position).prices);
                List<PackagePriceEntity> prices = packages.get(position).prices;
                // Preselects the second duration when there are several, otherwise the only one;
                // three prices give index 1, one price gives index 0.
                if (prices.size() > 1) {
                    selectedDayIndex = 1;
                } else {
                    selectedDayIndex = 0;
                }
                showCourses(position);
                updateForPackage(packages.get(position));
                showPrice(prices.get(selectedDayIndex));
                // Checks the chosen duration row and clears the others so the grid matches
                // selectedPrice.
                highlightPackageDay(rvPackageDays, selectedDayIndex);
            }
        });
        // Three columns of duration prices.
        rvPackageDays.setLayoutManager(new GridLayoutManager(context, 3));
        priceAdapter = new PriceAdapter(context, new ArrayList<PackagePriceEntity>(), selectedDayIndex);
        rvPackageDays.setAdapter(priceAdapter);
        // Taps only redraw the highlight; the price change comes from the checked listener below.
        priceAdapter.setItemClickListener(new AdapterCallbacks.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                highlightPackageDay(rvPackageDays, position);
            }
        });
        priceAdapter.setOnPriceCheckedListener(new PriceAdapter.OnPriceCheckedListener() {
            @Override
            public void onPriceChecked(CompoundButton buttonView, boolean isChecked, int position) {
                // Unchecking a row also fires, so only the newly checked row updates the price.
                if (isChecked) {
                    showPrice(priceAdapter.getItem(position));
                }
            }
        });
        courseAdapter = new CourseAdapter(context, new ArrayList<CourseEntity>());
        rvCourse.setLayoutManager(new LinearLayoutManager(context));
        rvCourse.setAdapter(courseAdapter);
        courseAdapter.setItemClickListener(new AdapterCallbacks.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The index points into the adapter's current course list, which showCourses
                // replaces for each package.
                CourseEntity course = courseAdapter.getCourses().get(position);
                CourseInfoActivity.startNew(context, course.id, course.title, true);
            }
        });
    }

    @Override
    public void hideStateView() {
        // Null when called before initViews has built it.
        if (stateView != null) {
            stateView.hide();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_package_head1;
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void showLoading() {
        stateView.showLoading();
    }

    @Override
    public void hideLoading() {
        stateView.hideLoading();
    }

    /**
     * 选中课程包天数
     */
    public void highlightPackageDay(RecyclerView rv, int selectedItem) {
        // Rows are looked up among the RecyclerView's attached children, so selectedItem is a
        // child index; when no child exists there, none is marked, while every other attached row
        // is still cleared.
        if (rv == null) {
            return;
        }
        View selectedView = rv.getChildAt(selectedItem);
        if (selectedView != null) {
            ImageView tvSelect = (ImageView) selectedView.findViewById(R.id.tvSelect);
            RadioButton rb = (RadioButton) selectedView.findViewById(R.id.rbPackage);
            rb.setChecked(true);
            tvSelect.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (i == selectedItem) {
                continue;
            }
            View unSelectedView = rv.getChildAt(i);
            if (unSelectedView != null) {
                ImageView tvSelect = (ImageView) unSelectedView.findViewById(R.id.tvSelect);
                RadioButton rb = (RadioButton) unSelectedView.findViewById(R.id.rbPackage);
                rb.setChecked(false);
                tvSelect.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the prices of the package at position and keeps the current duration index while it
     * still fits; index 1 with only one price falls back to 0. It then refreshes the price text,
     * the highlight and the course list.
     */
    private void selectPackage(int position) {
        priceAdapter.setPrices(packages.get(position).prices);
        if (packages.get(position).prices.size() <= selectedDayIndex) {
            selectedDayIndex = 0;
        }
        showPrice(packages.get(position).prices.get(selectedDayIndex));
        // 清除之前选中包的天数
        highlightPackageDay(rvPackageDays, selectedDayIndex);
        showCourses(position);
    }

    private void showCourses(int position) {
        PackageEntity packageEntity = packages.get(position);
        // Views may already be unbound when a late callback arrives.
        if (ll_course != null) {
            // A package with no courses hides the course section but leaves the adapter's earlier
            // list in place.
            if (packageEntity.courses.size() > 0) {
                ll_course.setVisibility(View.VISIBLE);
                courseAdapter.setCourses(packageEntity.courses);
            } else {
                ll_course.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A positive time shows the formatted remaining time; zero or below ends the offer: the timer
     * is hidden, the label switches to the purchase-closed text and both pay buttons are hidden.
     */
    private void updateExpireTime(int remainSeconds) {
        if (remainSeconds > 0) {
            String time = DateUtil.formatRemainTime(this.remainSeconds);
            tvExpireTime.setText(time);
        } else {
            tvExpireTime.setVisibility(View.GONE);
            tvExpireText.setText("截止购买");
            rl_ali_pay.setVisibility(View.GONE);
            rl_wx_pay.setVisibility(View.GONE);
        }
    }

    /**
     * Category 3 packages show the expiry row and allow payment only while remainSeconds is
     * positive; other categories hide the row and show both pay buttons. The summary is shown only
     * when non-empty.
     */
    private void updateForPackage(PackageEntity cp) {
        if (cp.category_id == 3) {
            setViewVisibility(ll_expire, View.VISIBLE);
            if (remainSeconds > 0) {
                setViewVisibility(rl_wx_pay, View.VISIBLE);
                setViewVisibility(rl_ali_pay, View.VISIBLE);
            } else {
                setViewVisibility(rl_wx_pay, View.GONE);
                setViewVisibility(rl_ali_pay, View.GONE);
            }
        } else {
            setViewVisibility(ll_expire, View.GONE);
            setViewVisibility(rl_wx_pay, View.VISIBLE);
            setViewVisibility(rl_ali_pay, View.VISIBLE);
        }
        if (tvSummary == null || TextUtils.isEmpty(cp.summary)) {
            setViewVisibility(tvSummary, View.GONE);
        } else {
            setViewVisibility(tvSummary, View.VISIBLE);
            tvSummary.setText(cp.summary);
        }
    }

    /**
     * Null-safe so it can run after the views are unbound.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The price is stored even when the views are gone, so the pay buttons and analytics still see
     * the latest choice.
     */
    private void showPrice(PackagePriceEntity price) {
        if (tvPrice != null) {
            // Both amounts are shown as returned, prefixed with the yuan sign, with no formatting.
            tvPrice.setText("￥" + price.price);
            tvSalePrice.setText("￥" + price.sale_price);
        }
        selectedPrice = price;
    }

    /**
     * Wired by the generated view binding through a debounced listener.
     */
    @OnClick({R.id.rl_wx_pay,R.id.rl_ali_pay, R.id.tv_help})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wx_pay:
                //微信支付
                if (selectedPrice != null) {
                    // Creates a WeChat order for the chosen duration; the presenter answers
                    // through startWxPay.
                    packagePresenter.createWxOrder(selectedPrice.sale_price, 1, selectedPrice.package_id, selectedPrice.quantity);
                }
                break;
            case R.id.rl_ali_pay:
                //支付宝支付
                if (selectedPrice != null) {
                    // The presenter answers through startAliPay.
                    packagePresenter.createAliOrder(selectedPrice.sale_price, 1, selectedPrice.package_id, selectedPrice.quantity);
                }
                break;
            case R.id.tv_help:
                if (packages != null) {
                    // Opens the usage page for the category of the package on screen, added as a
                    // query parameter to ApiConfig.BASE_URL.
                    WebActivity.start(context, ApiConfig.BASE_URL + "/web/client/usage-package?category_id=" + packages.get(selectedPackageIndex).category_id);
                    MobclickAgent.onEvent(getActivity(), "packageUsageClick");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews.
        context.unregisterReceiver(rechargeReceiver);
        rechargeReceiver = null;
        // Drops pending ticks so the countdown does not run after the fragment is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        packagePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void startAliPay(AliPayEntity aliPayEntity) {
        // payHandler receives the Alipay result as a message with what 1; the entity is kept so
        // that handler can read out_trade_no.
        AliPayHelper.pay(getActivity(), payHandler, aliPayEntity);
        this.aliPayEntity = aliPayEntity;
    }

    @Override
    public void onChatroomUpdated(ChatroomEntity entity) {
        if (entity != null) {
            // Broadcasts the chat room's left_time and package_left_time to any registered
            // receiver.
            context.sendBroadcast(new Intent("ACTION_UPDATE_LEFT_TIME").putExtra("ACTION_UPDATE_LEFT_TIME", entity.left_time)
                    .putExtra("ACTION_PACKAGE_LEFT_TIME", entity.package_left_time));
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * builds the fragment. Message 1 carries the Alipay result string, and only status 9000 is
     * sent to the server to confirm, with the outcome arriving in onCheckPayResult; message 2 only
     * shows a toast.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        packagePresenter.checkPayResult(aliPayEntity.out_trade_no);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {

                        }
                    }
                    break;

                case 2:
                    showToast("检查结果为：" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCheckPayResult(CheckPayEntity checkPayEntity) {
        // pay_status 1 counts as success; any other value is reported as a failure.
        if (checkPayEntity.pay_status == 1) {
            showToast("充值成功!");
            // If a call is in progress, the presenter syncs the current call.
            if (CallManager.getInstance().isInCall()) {
                packagePresenter.syncCall(CallManager.getInstance().getCurrentCall());
            }
            // Received by this fragment's own RechargeReceiver, which republishes it as a
            // RechargeSuccessEvent.
            context.sendBroadcast(new Intent("action_recharge_success"));
            MobclickAgent.onEvent(context, "payment_successful");
            HashMap<String, String> map = new HashMap<String, String>();
            // Reports selectedPrice's sale_price as the purchase amount.
            map.put("amount", selectedPrice.sale_price);
            MobclickAgent.onEvent(context, "user_buy_amount", map);
        } else {
            showToast("充值失败!");
            MobclickAgent.onEvent(context, "payment_failed");
        }
    }

    @Override
    public void onStudentInfo(StudentEntity studentEntity) {
        // Saved first, then the countdown is rebuilt from the new data.
        studentInfoHelper.saveStudent(studentEntity);
        // Reset so a student without fresh_package gets no countdown and the closed state.
        remainSeconds = 0;
        //判断该用户是否有体验清困
        if (studentEntity.fresh_package != null) {
            AppEventBus.getDefault().post(new StudentRefreshEvent(2, 0.0F));
            remainSeconds = studentEntity.fresh_package.remain_seconds;
        }
        // 延时1秒，显示倒计时时间，如果过期则显示过期时间
        updateExpireTime(remainSeconds);
        // Drops any pending tick so repeated loads never run two countdowns at once.
        countdownHandler.removeCallbacksAndMessages(null);
        if (remainSeconds > 0) {
            // First tick after one second; countdownHandler then reschedules itself.
            countdownHandler.postDelayed(countdownTask, 1000);
        }
        // Packages are loaded only now, after remainSeconds is set, because updateForPackage reads
        // it for category 3.
        packagePresenter.loadPackages(sourceType);
    }

    @Override
    public void startWxPay(WXPayEntity wxPayEntity) {
        // Launches WeChat with the order and gives out_trade_no to payHelper to check the payment.
        WxPayLauncher.launch(context, wxPayEntity);
        payHelper.checkPay(wxPayEntity.out_trade_no);
    }

    @Override
    public void onPackagesLoaded(List<PackageEntity> packages) {
        // A new adapter replaces any earlier one on each load.
        packageAdapter = new PackageAdapter(packages, context);
        this.packages = packages;
        rvPackages.setAdapter(packageAdapter);
        // Keeps up to three pages on each side of the current one alive.
        rvPackages.setOffscreenPageLimit(3);
        // Defaults to the first category 3 package, and levelId 1, 2 or 3 overrides it with that
        // category; levelId 2 with packages of category 1 then 2 gives index 1. A missing category
        // falls back to index 0.
        selectedPackageIndex=indexOfCategory(packages,3);
        if(levelId==1){
            selectedPackageIndex=indexOfCategory(packages,1);
        }else if(levelId==2){
            selectedPackageIndex=indexOfCategory(packages, 2);
        }else if(levelId==3){
            selectedPackageIndex=indexOfCategory(packages, 3);
        }
        circleLive.setViewPager(rvPackages);
        rvPackages.setCurrentItem(selectedPackageIndex);
        PackageEntity currentPackage = packages.get(selectedPackageIndex);
        // The first package is set up directly instead of through a page-change callback.
        updateForPackage(currentPackage);
        selectPackage(selectedPackageIndex);
    }

    /**
     * Returns the position of the first package with that category_id, or 0 when none matches or
     * the list is empty.
     */
    private int indexOfCategory(List<PackageEntity> packages, int category) {
        for (PackageEntity packageEntity : packages) {
            if (packageEntity.category_id == category) {
                return packages.indexOf(packageEntity);
            }
        }
        return 0;
    }

    @Override
    public void showProgressDialog() {
        // Avoids showing the dialog twice when calls overlap.
        if (countdownHelper != null && !countdownHelper.isShowing()) {
            countdownHelper.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (countdownHelper != null) {
            countdownHelper.dismiss();
        }
    }

    /**
     * Turns the recharge broadcast into a RechargeSuccessEvent on AppEventBus and ignores other
     * actions.
     */
    class RechargeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "action_recharge_success":
                    AppEventBus.getDefault().post(new RechargeSuccessEvent());
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Each tick lowers remainSeconds by one, redraws and reposts itself while time remains.
     * Starting at 2, the first tick shows 1 and reposts; the second reaches 0, switches to the
     * closed state and stops. Ticks also stop once tvExpireTime is null after the views are
     * unbound.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            remainSeconds--;
            if (tvExpireTime != null) {
                updateExpireTime(remainSeconds);
                if (remainSeconds > 0) {
                    postDelayed(countdownTask, 1000);
                }
            }
        }
    };

    /**
     * Posted with a delay, so each tick goes through countdownHandler's message queue.
     */
    private Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            countdownHandler.sendEmptyMessage(0);
        }
    };


}
