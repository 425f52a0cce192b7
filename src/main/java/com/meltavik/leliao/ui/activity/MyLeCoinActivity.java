/*
 * Shows a two-page pager, coins first and tasks second, under two tab containers whose backgrounds
 * mark the current page. initViews builds the pages and adapter and registers this activity as the
 * page listener. A swipe arrives through onPageSelected and a tab tap through onButterClick, and
 * both paths end in selectTab, the only method here that changes the tab backgrounds.
 */
package com.meltavik.leliao.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.adapter.CoinPagerAdapter;
import com.meltavik.leliao.ui.fragment.BaseFragment;
import com.meltavik.leliao.ui.fragment.MyCoinFragment;
import com.meltavik.leliao.ui.fragment.MyTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class MyLeCoinActivity extends BaseSwipeTitleLoadActivity implements CoinPagerAdapter.PageChangeListener {
    @BindView(R.id.rlMyCoin)
    RelativeLayout rlMyCoin;
    @BindView(R.id.rlMyTask)
    RelativeLayout rlMyTask;
    @BindView(R.id.tvFinishTaskCount)
    TextView tvFinishTaskCount;
    @BindView(R.id.tvMyCoin)
    TextView tvMyCoin;
    @BindView(R.id.tvMyCoinCount)
    TextView tvMyCoinCount;
    @BindView(R.id.tvMyTask)
    TextView tvMyTask;
    @BindView(R.id.tvTotalTaskCount)
    TextView tvTotalTaskCount;
    @BindView(R.id.vpCoin)
    ViewPager vpCoin;

    @Override
    public int getLayoutId() {
        return R.layout.act_my_le_coin;
    }

    @Override
    protected void initViews() {
        this.tvTitleTitle.setText("我的乐币");
        // The order of this list fixes the page indices: 0 is the coin page and 1 the task page,
        // matching the indices that selectTab and onButterClick use.
        List<BaseFragment> list = new ArrayList<>();
        list.add(MyCoinFragment.newInstance());
        list.add(MyTaskFragment.newInstance());
        CoinPagerAdapter coinPagerAdapter = new CoinPagerAdapter(getSupportFragmentManager(), this.vpCoin, list);
        // Without this listener a swipe would change the page but leave the old tab highlighted.
        coinPagerAdapter.setPageChangeListener(this);
        this.vpCoin.setAdapter(coinPagerAdapter);
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    /**
     * Only the final page selection matters for the tabs, so scroll progress is ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Each tap sets the highlight itself, then jumps to the page with the animation turned off; a
     * view id other than the two tabs does nothing.
     */
    @OnClick({2131493093, 2131493096})
    public void onButterClick(View view) {
        switch (view.getId()) {
            case R.id.rlMyCoin:
                selectTab(0);
                this.vpCoin.setCurrentItem(0, false);
                return;
            case R.id.rlMyTask:
                selectTab(1);
                this.vpCoin.setCurrentItem(1, false);
                return;
            default:
                return;
        }
    }

    // Highlights the tab background for the given page position
    private void selectTab(int position) {
        // Any position other than 0 or 1 leaves both backgrounds as they were.
        if (position == 0) {
            this.rlMyCoin.setBackgroundResource(R.drawable.bg_tab_le_coin_selected);
            this.rlMyTask.setBackgroundResource(R.drawable.bg_tab_le_coin_normal);
        } else if (position == 1) {
            this.rlMyCoin.setBackgroundResource(R.drawable.bg_tab_le_coin_normal);
            this.rlMyTask.setBackgroundResource(R.drawable.bg_tab_le_coin_selected);
        }
    }
}
