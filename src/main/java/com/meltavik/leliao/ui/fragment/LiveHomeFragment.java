/*
 * Shows live broadcasts as up to three tabbed list pages fed by a presenter. initViews attaches
 * this fragment to the presenter, starts with one untitled page and a state view over the content,
 * and then requests the list. showLiveShows rebuilds the parallel page and title lists from the
 * result, and refreshTabs reapplies them to the adapter and tab strip and picks a page. The three
 * list fragments are kept in fields and reused across loads. At each time tick, the shared static
 * offset moves on by one minute and every list's adapter is told to redraw.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.loopviewpager.PagerSlidingTabStrip;
import com.meltavik.leliao.ui.presenter.LiveHomePresenter;
import com.meltavik.leliao.ui.view.LiveHomeView;
import com.meltavik.leliaolib.entity.LiveShowEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LiveHomeFragment extends BaseFragment implements LiveHomeView {

    /**
     * Static, so it is shared by all instances. The server's clock in ms: set by each load from the
     * answer's server time, then advanced 60000 ms per tick.
     */
    public static long timeOffset = 0;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.layout)
    LinearLayout linearLayout;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @Inject
    LiveHomePresenter presenter;

    private StateView loadingHelper;

    private LiveListFragment firstListFragment;
    private LiveListFragment secondListFragment;
    private LiveListFragment thirdListFragment;

    /**
     * Page count before the latest rebuild, which lets refreshTabs tell that pages were removed.
     */
    int previousCount = 0;
    /**
     * fragmentList and titleList are parallel: index i of each describes the same tab.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    private com.meltavik.leliao.ui.adapter.LivePagerAdapter pagerAdapter;

    public static LiveHomeFragment newInstance(){
        return new LiveHomeFragment();
    }

    private void setupViewPager(){
        pagerAdapter = new com.meltavik.leliao.ui.adapter.LivePagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Called by initViews and by both the error and the empty retry taps.
     */
    void requestLiveList(){
        presenter.loadLiveShows();
    }


    private void refreshTabs(){
        // The page shown before the rebuild decides which page is selected after it.
        int item = mViewPager.getCurrentItem();
        pagerAdapter.setData(fragmentList, titleList);
        tabs.setViewPager(mViewPager);
        // When pages were dropped, e.g. going from 3 to 2, the adapter is set on the pager again
        // so that the pages are rebuilt.
        if (previousCount > fragmentList.size()){
            mViewPager.setAdapter(pagerAdapter);
        }
        // e.g. a user on page 2 with two pages left goes to index 1, the last page; on page 1 they
        // stay there if at least two pages remain, or else go to 0; any other page goes to 0.
        if (item == 2){
            selectPage(fragmentList.size()-1);
        }else if (item == 1){
            if (fragmentList.size()>=2) {
                selectPage(1);
            } else if (fragmentList.size()<2){
                selectPage(0);
            }
        }else {
            selectPage(0);
        }
    }

    private void setupEmptyView(){
        // The state view covers linearLayout inside rootView, and both of its retry taps reload
        // the whole list.
        loadingHelper = new StateView(context, rootView, linearLayout);
        loadingHelper.setEmptyText("目前没有直播哦~");
        loadingHelper.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLiveList();
            }
        });
        loadingHelper.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLiveList();
            }
        });
    }

    private void selectPage(int i){
        // The pager and the tab color are set with the same index, so the two stay in step.
        mViewPager.setCurrentItem(i);
        tabs.setCurrentColor(i);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        // The first page exists before any data arrives, and addListFragment fills this same
        // fragment when the first result comes in.
        firstListFragment = LiveListFragment.newInstance();
        fragmentList.add(firstListFragment);
        setupEmptyView();
        // A single space is the title of the placeholder page.
        titleList.add(" ");
        setupViewPager();
        requestLiveList();
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_live;
    }

    @Override
    public void showLoading() {
        loadingHelper.showLoading();
    }

    @Override
    public void showEmpty() {
        loadingHelper.showEmpty();
    }

    @Override
    public void showError() {
        loadingHelper.showError();
    }

    @Override
    public void showContent() {
        loadingHelper.showContent();
    }

    @Override
    public void onTimeTick() {
        // advance the shared time offset by one minute and refresh every list
        timeOffset += 60*1000;
        // Every entry is a LiveListFragment, because initViews and addListFragment add nothing
        // else, so the cast holds.
        for(int i= 0;i < fragmentList.size(); i++){
            // Pages whose adapter has not been created yet are skipped.
            if (((LiveListFragment) fragmentList.get(i)).listAdapter != null) {
                ((LiveListFragment) fragmentList.get(i)).listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reuses the given fragment or creates a new one, fills it with the lives of entry i, and
     * appends it with entry i's show_tip as the next tab. The caller must store the returned
     * fragment to reuse it on the next load, and i must be below list.size().
     */
    public LiveListFragment addListFragment(int i, List<LiveShowEntity> list,LiveListFragment fragment){
        if (fragment == null){
            fragment = LiveListFragment.newInstance();
        }
        fragment.updateList(list.get(i).lives);
        fragmentList.add(fragment);
        titleList.add(list.get(i).show_tip);
        return fragment;
    }

    @Override
    public void showLiveShows(List<LiveShowEntity> content) {
        // Saved before clearing, so refreshTabs can compare the old count with the new one.
        previousCount = fragmentList.size();
        fragmentList.clear();
        titleList.clear();
        // An empty result shows the empty state, and refreshTabs drops the pages.
        if (content.size() <= 0) {
            showEmpty();
            refreshTabs();
        } else {
            // Only the first three entries become tabs; e.g. five entries give three tabs, and the
            // remaining two are not shown.
            for(int i = 0; i < content.size() && i < 3; i++){
                switch (i){
                    case 0:
                        // Each slot writes back its fragment, so the same three instances serve
                        // every later load.
                        firstListFragment = addListFragment(i, content, firstListFragment);
                        break;
                    case 1:
                        secondListFragment = addListFragment(i, content, secondListFragment);
                        break;
                    case 2:
                        thirdListFragment = addListFragment(i, content, thirdListFragment);
                        break;
                    default:
                        break;
                }
            }
            refreshTabs();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching here pairs with attachView in initViews.
        presenter.detachView();
        super.onDestroy();
    }

}
