/*
 * Base for list fragments that holds a refresh recycler view, a back-to-top button, a layout
 * manager, an adapter, a state view and a page counter, and maps the refresh callbacks onto the
 * state view. Loading is lazy: lazyLoad runs the first time the fragment becomes visible to the
 * user and not again, and it does nothing here unless overridden. While loadingHelper is null, all
 * of the state callbacks do nothing.
 */
package com.meltavik.leliao.ui.fragment;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager2;
import com.meltavik.leliao.ui.adapter.TeacherAdapter;
import com.meltavik.leliao.ui.view.RefreshView;

import javax.inject.Inject;

public abstract class BaseRecyleViewFragment extends BaseFragment implements RefreshView {


    @Inject
    Activity activity;
    /**
     * page starts at 1, and this class never changes it.
     */
    public int page = 1;
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.rlRecycleViewContent)
    ViewGroup rlRecycleViewContent;

    @BindView(R.id.iv_top)
    Button btnTop;

    RecyclerManager2 layoutManager;

    TeacherAdapter adapter;

    StateView loadingHelper;

    private boolean needLoad = true; //是否需要加载，当页面选中时才需要加载


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // After super has run, getUserVisibleHint returns the value just passed in.
        if (getUserVisibleHint()){//页面选中时
            if (needLoad) {
                lazyLoad();
                // Cleared after the first load, so later visibility changes do not load again.
                needLoad = false;
            }
        }
    }

    public void lazyLoad(){

    }

    @Optional
    @OnClick(R.id.iv_top)
    void goTop() {
        recyclerView.getRecyclerView().scrollToPosition(0);
    }


    @Override
    public void onRefreshStart() {
        if(loadingHelper != null)
            loadingHelper.showLoading();
    }

    @Override
    public void onDataLoaded() {
        if(loadingHelper != null)
            loadingHelper.showContent();
    }

    @Override
    public void onDataEmpty() {
        if(loadingHelper != null)
            loadingHelper.showEmpty();
    }

    /**
     * Finishing a load shows content in the same way onDataLoaded does.
     */
    @Override
    public void onLoadComplete() {
        if(loadingHelper != null)
            loadingHelper.showContent();
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void stopRefreshing() {
        // The null check covers layouts without a recyclerView, which the binding treats as
        // optional.
        if(recyclerView != null)
            recyclerView.refreshComplete();
    }
}
