/*
 * Shows the user's cards on three swipeable pages under a tab strip and keeps the tabs and pages
 * in step. initViews sets the three tab titles and the three CardListFragment pages in the same
 * order, so tab index i shows the fragment created with i + 1. A tab tap moves the pager through
 * onTabSelected, and a page change reported by CardPagerAdapter selects the matching tab through
 * onPageChanged.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.CourseTab;
import com.meltavik.leliao.ui.adapter.CardPagerAdapter;
import com.meltavik.leliao.ui.fragment.BaseFragment;
import com.meltavik.leliao.ui.fragment.CardListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends BaseSwipeTitleLoadActivity implements CourseTab.TabClickListener,
        CardPagerAdapter.CardPageListener {

    @BindView(R.id.allCardTab)
    CourseTab allCardTab;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCardActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mycard;
    }

    @Override
    protected void initViews() {
        if (tvTitleTitle != null) {
            tvTitleTitle.setText("我的卡");
        }
        // Titles are added in page order, because selectTab and setCurrentItem share one index.
        ArrayList<String> tabItemTitles = new ArrayList<>();
        tabItemTitles.add("已拥有");
        tabItemTitles.add("已完成");
        tabItemTitles.add("已失效");

        allCardTab.setTabItemTitles(tabItemTitles);
        allCardTab.setTabClickListener(this);
        List<BaseFragment> fragments = new ArrayList<>();
        // Fragment arguments run from 1 to 3 while positions run from 0 to 2; adding a tab means
        // adding a fragment at the same index.
        fragments.add(CardListFragment.newInstance(1));
        fragments.add(CardListFragment.newInstance(2));
        fragments.add(CardListFragment.newInstance(3));
        CardPagerAdapter cardPagerAdapter = new CardPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        cardPagerAdapter.setCardPageListener(this);
        viewPager.setAdapter(cardPagerAdapter);
    }

    @Override
    public void onPageChanged(int position) {
        allCardTab.selectTab(position);
    }

    @Override
    public void onTabSelected(int position) {
        // false jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(position,false);
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
