/*
 * Shows the user's packages in a two-page pager under a CourseTab bar that mirrors it: a purchase
 * page built from PackageFragment and an owned-packages page built from PackageRecordFragment.
 * Each launch helper puts only one extra. So launchWithLevel opens the first page with that level,
 * and launchCheckTwo(true) opens the second page with levelId left at -1. initViews attaches the
 * presenter, sets up tabs and fragments, and then installs the adapter. The presenter can later
 * switch pages through showSecondPage, and onDestroy detaches it.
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
import com.meltavik.leliao.ui.fragment.PackageFragment;
import com.meltavik.leliao.ui.fragment.PackageRecordFragment;
import com.meltavik.leliao.ui.presenter.PackagePresenter;
import com.meltavik.leliao.ui.view.PackageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyPackageActivity extends BaseSwipeTitleLoadActivity implements CourseTab.TabClickListener, CardPagerAdapter.CardPageListener, PackageView {
    /**
     * Read from the "levelId" extra in initViews; it is -1 when the activity was started without
     * it, and that value goes unchanged to PackageFragment.
     */
    private int levelId;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Inject
    PackagePresenter presenter;
    @BindView(R.id.allCourseTab)
    CourseTab allCourseTab;

    public static void launchWithLevel(Context context, int levelId) {
        Intent intent = new Intent(context, MyPackageActivity.class);

        intent.putExtra("levelId", levelId);

        context.startActivity(intent);
    }

    public static void launchCheckTwo(Context context, boolean isCheckTwo) {
        Intent intent = new Intent(context, MyPackageActivity.class);
        intent.putExtra("isCheckTwo", isCheckTwo);

        context.startActivity(intent);
    }

    /**
     * Order matters: index 0 is the purchase page and index 1 the owned page, matching the tab
     * titles and the fixed index 1 used by showSecondPage and the isCheckTwo branch.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_package;
    }

    @Override
    protected void initViews() {
        tvTitleTitle.setText("我的套餐");

        presenter.attachView(this);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("购买");
        titles.add("已有");
        allCourseTab.setTabItemTitles(titles);
        allCourseTab.setTabClickListener(MyPackageActivity.this);

        levelId = getIntent().getIntExtra("levelId", -1);
        fragments.add(PackageFragment.newInstance(levelId));
        fragments.add(PackageRecordFragment.newInstance());
        // Both fragments are in the list before the adapter is built from it, so the pager has two
        // pages when setAdapter runs.
        CardPagerAdapter cardPagerAdapter = new CardPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        cardPagerAdapter.setCardPageListener(this);
        viewPager.setAdapter(cardPagerAdapter);
        // Selecting page 1 needs the adapter already installed, which is why this check comes
        // last.
        if (getIntent().getBooleanExtra("isCheckTwo", false)) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @Override
    public void showSecondPage() {
        // Switches without animation, the same way a tab tap does.
        viewPager.setCurrentItem(1, false);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // keeps the tab bar in sync with the pager
    @Override
    public void onPageChanged(int position) {
        allCourseTab.selectTab(position);
    }


    /**
     * Tab taps drive the pager here, while onPageChanged covers the other direction by selecting
     * the matching tab.
     */
    @Override
    public void onTabSelected(int position) {
        viewPager.setCurrentItem(position, false);
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter stops addressing this view while the
        // activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }


}
