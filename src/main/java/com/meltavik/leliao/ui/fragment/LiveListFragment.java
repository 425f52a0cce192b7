/*
 * Shows the list of live classes and routes every tap on an item. It acts through an injected
 * presenter: payment, sign-up, sharing and entering a room. The presenter is attached in initViews
 * and detached in onDestroyView. The parent home fragment pushes new data through updateList. Each
 * pass records a sign-up flag per live id, and requestEnter reads that flag. Taps either open the
 * play or detail screen directly, or go through the pay dialog, the share screen, or the
 * presenter's enter call.
 */
package com.meltavik.leliao.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.listener.OnItemViewClickListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.activity.RechargeActivity;
import com.meltavik.leliao.ui.activity.call.manager.CallManager;
import com.meltavik.leliao.ui.activity.common.ShareActivity;
import com.meltavik.leliao.ui.activity.common.model.SocialShareScene;
import com.meltavik.leliao.ui.activity.live.LiveDetailActivity;
import com.meltavik.leliao.ui.activity.live.LivePlayActivity;
import com.meltavik.leliao.ui.adapter.LiveListAdapter;
import com.meltavik.leliao.ui.callback.LiveCallback;
import com.meltavik.leliao.ui.presenter.ActivityPresenter;
import com.meltavik.leliao.ui.view.LiveListView;
import com.meltavik.leliao.util.LoadingHelper;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliao.util.dialog.CustomDialog;
import com.meltavik.leliao.util.dialog.DialogUtil;
import com.meltavik.leliaolib.entity.LiveEntity;
import com.meltavik.leliaolib.entity.StudentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class LiveListFragment extends BaseRecyleViewFragment implements OnItemViewClickListener, LiveCallback, LiveListView {
    // 报名状态的map
    private HashMap<Integer, Boolean> signupStatusMap = new HashMap<>();
    /**
     * Created on the first startMonitor and reused afterwards; stopMonitor does nothing until
     * then.
     */
    LoadingHelper networkMonitor;
    /**
     * Starts empty so initViews can build the adapter; updateList replaces the reference.
     */
    List<LiveEntity> liveList = new ArrayList<>();

    @Inject
    UserSession userManager;
    @Inject
    ActivityPresenter presenter;
    /**
     * Null until initViews runs, which is why updateList checks it.
     */
    public LiveListAdapter listAdapter;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    public static LiveListFragment newInstance() {
        return new LiveListFragment();
    }

    private void openLiveActivity(String clickType, LiveEntity item) {
        // Stamps the home screen's server clock into the entity before either screen opens, so the
        // list item itself is changed too.
        item.server_time = LiveHomeFragment.timeOffset;
        // Any click type other than "CLICK_LIVE_PLAY", including unknown ones, opens the detail
        // screen.
        switch (clickType) {
            case "CLICK_LIVE_PLAY":
                LivePlayActivity.start(activity, item);
                break;
            case "CLICK_DETAIL":
            default:
                LiveDetailActivity.start(activity, item);
                break;
        }
    }

    /**
     * 展示支付提示框
     *
     * @param item 上课实体类
     */
    private void showPayDialog(LiveEntity item, final String type) {
        // A null item shows no dialog at all.
        if (null == item) {
            return;
        }
        // 自定义dialog，针对直播的支付
        final CustomDialog payDailog = DialogUtil.create(activity, getString(R.string.signup_live), Html.fromHtml(String.format(activity.getString(R.string.live_pay_msg), "<font color =#f77a6c>" + item.price + "元</font>")), getString(R.string.share_free), getString(R.string.comfir_pay), true, new DialogUtil.DialogCallback() {
            @Override
            public void onConfirm() {
                // 点击确定：通知后台支付这个课程
                presenter.payLive(type, item);
            }

            @Override
            public void onCancel() {
                share(item);
            }
        });
        payDailog.show();
        // Runs after show(); the free-share button stays only when free_flag is 1.
        if (item.free_flag != 1) {
            payDailog.setLeftButtonVisibility(View.GONE);
        }
    }
    @Override
    public void initViews() {
        // Attached before the adapter exists, so presenter callbacks can reach this view from the
        // start.
        presenter.attachView(this);
        listAdapter = new LiveListAdapter(activity, liveList, this);
        layoutManager = new RecyclerManager().create(listAdapter, new LinearLayoutManager(activity));
        layoutManager.setMode(RecyclerMode.TOP).into(recyclerView, activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_livelist;
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void startMonitor() {
        if (networkMonitor == null) {
            networkMonitor = new LoadingHelper(activity);
        }
        networkMonitor.show();
    }

    @Override
    public void stopMonitor() {
        if (networkMonitor != null) {
            networkMonitor.dismiss();
        }
    }

    /**
     * A true entry means a sign-up is still owed. It is set to false before the request, so a
     * second call for the same id sends nothing. The flag is cleared even when there is no current
     * user, and then no request is made.
     */
    @Override
    public void requestEnter(int clickPosition, LiveEntity item) {
        // 如果报名状态有值，并且 报名状态是true（没有报名），那么调用报名接口
        if (signupStatusMap != null) {
            if (signupStatusMap.size() > 0) {
                if (signupStatusMap.get(item.id)) {
                    // 设置状态为报名
                    signupStatusMap.put(item.id, false);
                    if (null != userManager.getCurrentUser()) {
                        presenter.signUpLive(userManager.getCurrentUser().getId(), clickPosition, item.id);
                    }
                }
            }
        }
    }

    /**
     * 分享直播
     *
     * @param liveEntity 直播实例
     */
    public void share(LiveEntity liveEntity) {
        if (liveEntity == null) {
            return;
        }
        // 首先请求分享接口
        presenter.requestShare(liveEntity);
        // The share scene uses the app name, a title and content built from the entity, a fixed
        // logo image and the entity's share_url. The presenter's share request is issued first.
        SocialShareScene socialShareScene = new SocialShareScene(getString(R.string.app_name), SocialShareScene.buildTitle(liveEntity), SocialShareScene.buildContent(liveEntity), "http://static.example/assets/layout/images/logo.png", liveEntity.share_url);
        ShareActivity.start(activity, socialShareScene, ActivityPresenter.class.getSimpleName());
    }



    @Override
    public void onPayClick(LiveEntity item, String type) {
        showPayDialog(item, type);
    }
    @Override
    public void onStudentUpdated(StudentEntity entity) {
        // A null student is ignored. Otherwise it is stored in the session and the
        // "action_update_stu_info" broadcast tells other screens to refresh.
        if(null != entity) {
            userManager.setStudent(entity);
            activity.sendBroadcast(new Intent("action_update_stu_info"));
        }
    }

    /**
     * The reload is left to the parent, so this fragment must be nested in a LiveHomeFragment or
     * the cast throws.
     */
    @Override
    public void reloadLives() {
        ((LiveHomeFragment) getParentFragment()).requestLiveList();
    }

    public void updateList( List<LiveEntity> list) {
        // 记录每个直播的报名状态
        this.liveList = list;
        // Only ids not yet in the map get a flag, so a false flag left by requestEnter survives
        // reloads. For new ids, is_signup 0 with free_flag 1 gives true; is_signup 1 or free_flag
        // 0 gives false.
        for(int i = 0; i < liveList.size(); i++) {
            if(!signupStatusMap.containsKey(liveList.get(i).id)) {
                signupStatusMap.put(liveList.get(i).id, liveList.get(i).is_signup != 1 && liveList.get(i).free_flag == 1);
            }
        }
        // When this runs before initViews, the stored list is the one the adapter is later built
        // from.
        if (null != listAdapter) {
            listAdapter.setData(liveList);
        }
    }

    @Override
    public void onRechargeRequired(int code) {
        // Only this one code opens the recharge screen; any other code is ignored.
        if(code== 50512){
            RechargeActivity.start(activity);
        }
    }

    @Override
    public void onItemClick(LiveEntity item, String clickType) {
        openLiveActivity(clickType, item);
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }
    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
    }


    @Override
    public void onClick(Object item, View v) {
        // A null item makes the click do nothing.
        LiveEntity liveItem = (LiveEntity) item;
        if(null != liveItem) {
            // The view's tag carries the click type that enterLive receives.
            String clickType = (String) v.getTag();
            switch (v.getId()) {
                // 分享
                case R.id.ivShareFree:
                    share(liveItem);
                    break;
                // 开始直播
                case R.id.btnStartLive:
                    // 通话中不允许进入直播间
                    if (CallManager.getInstance().isCalling()) {
                        showMessage(getString(R.string.calling_not_allow_enter_live));
                        return;
                    }
                    presenter.enterLive(clickType, liveItem, true);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detached before the views go away, so presenter results no longer reach this fragment.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }
}
