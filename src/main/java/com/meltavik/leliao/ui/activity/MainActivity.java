/*
 * Hosts four fragments in a fixed pager and maps each radio button's position in the nav group to
 * the page with the same index. It publishes its drawer layout in the shared Config.mDragLayout
 * and keeps the message tab's unread badge in step with a broadcast. It acts on the code extra
 * both at creation and when an existing instance is brought back.
 */
package com.meltavik.leliao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.UnreadRadioButton;
import com.meltavik.leliao.customview.ViewPagerNoScroll;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.ui.adapter.FragmentAdapter;
import com.meltavik.leliao.ui.customview.DragLayout;
import com.meltavik.leliao.ui.fragment.CourseFragment;
import com.meltavik.leliao.ui.fragment.LiveHomeFragment;
import com.meltavik.leliao.ui.fragment.MessageFragment;
import com.meltavik.leliao.ui.fragment.StudyCenterFragment;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.xmpp.XMPPService;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: four tabs over a pager that does not swipe, inside the side drawer that the
 * OLD fragments open and fill. start(ctx, code) brings it back: 103 profile completed, 104 sign
 * out, 105 exit after a forced upgrade.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /** Sent when chats or their unread counts change. */
    public static final String MAIN_ACTIVITY_XMPP_MSG = "com.meltavik.leliao.MAIN_ACTIVITY_XMPP_MSG";
    /** Sent when the download of a forced upgrade loses the network. */
    public static final String DOWNLOAD_NETWORK_INAVAILABLE = "com.meltavik.leliao.DOWNLOAD_NETWORK_INAVAILABLE";
    /** The page the FM and micro-course sections open on. */
    public static int FMCurrentItem = 0;
    public static int MicroCurrentItem = 0;

    private static final String EXTRA_CODE = "code";

    @BindView(R.id.viewPager) ViewPagerNoScroll viewPagger;
    @BindView(R.id.rbLive) RadioButton rbMainForTeacher;
    @BindView(R.id.rbOne_vs_one) RadioButton rbFM;
    @BindView(R.id.rbMessage) UnreadRadioButton rbMessage;
    @BindView(R.id.rbMainLearCen) UnreadRadioButton rbMainLearCen;
    @BindView(R.id.rbMainNav) RadioGroup rbMainNav;

    private DragLayout dragLayout;

    /**
     * Any MAIN_ACTIVITY_XMPP_MSG broadcast recounts unread messages from the database; the
     * intent's content is not read.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUnread();
        }
    };

    public static void start(Context context, int code) {
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing MainActivity and
        // hands that instance the intent through onNewIntent instead of creating a new one.
        context.startActivity(new Intent(context, MainActivity.class).putExtra(EXTRA_CODE, code)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        dragLayout = (DragLayout) findViewById(R.id.dragLayout);
        // Shared statically so the fragments can reach the drawer; onDestroy clears it only if it
        // still holds this instance's layout.
        Config.mDragLayout = dragLayout;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(LiveHomeFragment.newInstance());
        fragments.add(CourseFragment.newInstance());
        fragments.add(new MessageFragment());
        fragments.add(new StudyCenterFragment());
        // All pages are made at once, so each OLD fragment is attached before it is shown.
        viewPagger.setOffscreenPageLimit(fragments.size() - 1);
        viewPagger.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        rbMainNav.setOnCheckedChangeListener(this);
        // Checking the first tab fires onCheckedChanged, which selects page 0; the listener has to
        // be set first for this to happen.
        rbMainForTeacher.setChecked(true);
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or the
        // receiver leaks or unregisterReceiver throws.
        registerReceiver(msgReceiver, new IntentFilter(MAIN_ACTIVITY_XMPP_MSG));
        refreshUnread();
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        switch (intent.getIntExtra(EXTRA_CODE, 0)) {
            // On sign-out the account data and the cached student are cleared and login is
            // started, then the service is sent event -1 and all tracked activities are finished.
            case 104:
                SPUtil.removeAccountData(this);
                Config.student = null;
                startActivity(new Intent(this, LoginActivity.class));
                startService(new Intent(this, XMPPService.class).putExtra("event", -1));
                AppManager.getAppManager().finishAllActivity();
                break;
            case 105:
                // Exits the whole app through AppManager; no screen is started.
                AppManager.getAppManager().AppExit();
                break;
            default:
                // 103 (profile completed) and a plain start show the tabs as they are.
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The page is the checked button's index among the group's children, so the buttons must
        // stay in fragment order; false skips the scroll animation.
        viewPagger.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
    }

    private void refreshUnread() {
        // Counts are taken for the stored user_id; with no stored id, the empty string is passed.
        rbMessage.setUnreadNum(DBHelper.getInstance(this).getAllUnReadMsgNum(SPUtil.get(this, "user_id", "")));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(msgReceiver);
        // A newer MainActivity may already have replaced the shared reference, so only this
        // instance's own layout is cleared.
        if (Config.mDragLayout == dragLayout) {
            Config.mDragLayout = null;
        }
        super.onDestroy();
    }
}
