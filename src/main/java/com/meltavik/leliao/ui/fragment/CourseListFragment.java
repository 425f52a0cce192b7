/*
 * Shows one query type of courses page by page: it asks CourseCategoryPresenter for them, and the
 * rows come back through showCourses. initViews builds the list, subscribes to favourite changes
 * and asks for the first page. Pull-down starts again at page 1, and load-more asks for the page
 * after the last one shown. The shared page field holds the page of the latest request, and
 * loadedPage records which page last arrived, so a page that never showed is asked for again.
 * onDestroyView ends the subscription and detaches the presenter.
 */
package com.meltavik.leliao.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.recyclerview.adapter.base.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.activity.CourseInfoActivity;
import com.meltavik.leliao.ui.adapter.CourseAdapter2;
import com.meltavik.leliao.ui.presenter.CourseCategoryPresenter;
import com.meltavik.leliao.ui.view.CourseView2;
import com.meltavik.leliao.util.ToastUtil;
import com.meltavik.leliao.util.event.CourseFavoriteEvent;
import com.meltavik.leliaolib.entity.CourseEntity;
import com.meltavik.leliaolib.util.AppEventBus;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A page of courses of AllCourseFragment: 1 the student's chatted courses, 2 the favourited ones,
 * 0 (FindCourseFragment) all courses. A tap opens the course.
 */
public class CourseListFragment extends BaseRecyleViewFragment implements CourseView2, OnRefreshListener, OnItemClickListener {

    @Inject
    CourseCategoryPresenter presenter;
    CourseAdapter2<CourseEntity> courseAdapter;
    /**
     * Kept so onDestroyView can end the favourite subscription; without that, a favourite event
     * after the view is gone would still call onRefresh and start a load.
     */
    private Subscription favoriteSubscription;
    // Last page whose courses were shown; 0 until the first page arrives.
    int loadedPage = 0;

    public static CourseListFragment newInstance(int type) {
        return withType(new CourseListFragment(), type);
    }

    /**
     * Generic so a subclass's newInstance can reuse it and get its own type back; every load reads
     * the query type from the arguments under "queryType".
     */
    static <F extends CourseListFragment> F withType(F fragment, int type) {
        Bundle args = new Bundle();
        args.putInt("queryType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_course_list;
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        loadingHelper = new StateView(context, rlRecycleViewContent, recyclerView);
        courseAdapter = new CourseAdapter2<>(context, R.layout.item_course_study, 2);
        layoutManager = new RecyclerManager().setAdapter(courseAdapter, new LinearLayoutManager(context))
                .setMode(RecyclerMode.BOTH).setOnRefreshListener(this).setOnItemClickListener(this)
                .into(recyclerView, context);
        // A favourite changed on a course page shows in the favourites at once.
        favoriteSubscription = AppEventBus.getDefault().toObservable(CourseFavoriteEvent.class)
                .subscribe(new Action1<CourseFavoriteEvent>() {
                    @Override
                    public void call(CourseFavoriteEvent event) {
                        onRefresh();
                    }
                });
        presenter.loadCourses(true, getArguments().getInt("queryType"), 0, page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        layoutManager.setMode(RecyclerMode.BOTH);
        presenter.loadCourses(false, getArguments().getInt("queryType"), 0, page);
    }

    @Override
    public void onLoadMore() {
        // Counts from the last page shown, not from page, because a page whose answer never
        // reached showCourses leaves loadedPage behind and is asked for again. Example: pages 1
        // and 2 are shown, so loadedPage is 2, and page 3 is asked for but not shown; loadedPage
        // stays 2, so the next load-more asks for page 3 again.
        page = loadedPage + 1;
        presenter.loadCourses(false, getArguments().getInt("queryType"), 0, page);
    }

    @Override
    public void onNoMoreData() {
        // Leaves only pull-down on; onRefresh sets BOTH again.
        layoutManager.setMode(RecyclerMode.TOP);
    }

    @Override
    public void showCourses(List<CourseEntity> courses) {
        // page is the page of the latest request, since the presenter drops overtaken answers, so
        // page 1 replaces the list (a refresh) and any later page is appended to it.
        loadedPage = page;
        if (page == 1) {
            courseAdapter.setData(courses);
        } else {
            courseAdapter.addData(courses);
        }
    }

    @Override
    public void showLoading() {
        loadingHelper.showLoading();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        CourseEntity course = courseAdapter.getItem(position);
        CourseInfoActivity.start(context, course.id, course.title);
    }

    @Override
    public void onDestroyView() {
        favoriteSubscription.unsubscribe();
        presenter.detachView();
        super.onDestroyView();
    }
}
