/*
 * Shows a paged list of courses for one card id taken from the launching Intent. initViews builds
 * the state view, adapter and list manager, then asks the presenter for page 1. The presenter
 * answers through showCourses, which replaces the list for page 1 and appends for later pages.
 * Refresh and the retry taps on the error and empty states go back to page 1. Load-more asks for
 * the page after the last one shown.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.recyclerview.adapter.base.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.listener.OnItemLongClickListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.CourseAdapter2;
import com.meltavik.leliao.ui.presenter.CardCoursePresenter;
import com.meltavik.leliao.ui.view.CourseView;
import com.meltavik.leliaolib.entity.CourseEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 课程列表页面
 */
public class CardCourseActivity extends BaseTitleRecycleActivity implements OnItemClickListener, OnItemLongClickListener, CourseView {
    @BindView(R.id.llRecycleContent)
    LinearLayout llRecycleContent;
    @Inject
    CardCoursePresenter presenter;

    /**
     * Card id from the "chatcard_id" extra, or -1 if the Intent has none.
     */
    int courseId;
    /**
     * The page number sent in the most recent request. showCourses reads it to choose between
     * replacing and appending.
     */
    int page = 1;
    // Last page whose courses were shown; 0 until the first page arrives.
    int loadedPage = 0;

    /**
     * Puts the id under the same "chatcard_id" key that initViews reads.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, CardCourseActivity.class);
        starter.putExtra("chatcard_id", id);
        context.startActivity(starter);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // position indexes the adapter's own data list, which holds the CourseEntity items from
        // showCourses.
        CourseEntity courseEntity = (CourseEntity) adapter.getData().get(position);
        CourseInfoActivity.start(context, courseEntity.id, courseEntity.title);
    }

    @Override
    public void showCourses(List<CourseEntity> courses) {
        // After page 1 arrives, loadedPage is 1 and load-more asks for page 2. If that request
        // fails, loadedPage stays 1, so the next load-more asks for page 2 again instead of
        // skipping it.
        loadedPage = page;
        if (page == 1) {
            adapter.setData(courses);
        } else {
            adapter.addData(courses);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_title_recycleview;
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);

        stateView = new StateView(context, llRecycleContent, recyclerView);
        // The error and empty states retry the same way, starting again from page 1 so the result
        // replaces the list.
        stateView.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.getCourses(false, courseId, page);
            }
        });
        stateView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.getCourses(false, courseId, page);
            }
        });
        Intent intent = getIntent();
        tvTitleTitle.setText("课程列表");
        courseId = intent.getIntExtra("chatcard_id", -1);
        // stateView is created before the list is set up, so the first request's state callbacks
        // find it in place.
        adapter = new CourseAdapter2<>(context, R.layout.item_course_study, 2);
        recyclerManager = new RecyclerManager();
        recyclerManager.setAdapter(adapter, new LinearLayoutManager(context))
                .setOnItemClickListener((OnItemClickListener) this)
                .setMode(RecyclerMode.BOTH)
                .setOnItemLongClickListener((OnItemLongClickListener) this)
                .bindTo(recyclerView, context);
        // The first request passes true, while refresh, retry and load-more pass false.
        presenter.getCourses(true, courseId, page);
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @Override
    public void onRefresh() {
        // The mode is reset to BOTH and the page to 1 so the result replaces the list and
        // load-more works again.
        recyclerManager.setMode(RecyclerMode.BOTH);
        page = 1;
        presenter.getCourses(false, courseId, page);
    }

    @Override
    public void onLoadMore() {
        // The page after the last one shown is requested, so showCourses appends the result.
        page = loadedPage + 1;
        presenter.getCourses(false, courseId, page);
    }

    @Override
    public void onNoMoreData() {
        // Like the base class it switches to TOP, and it also tells the user there is no more
        // data.
        recyclerManager.setMode(RecyclerMode.TOP);
        showMessage("没有更多数据");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after destruction so the presenter no longer holds this activity.
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String,String> map = new HashMap<>();
        // Logs a page_topicType event tagged with the title text, or an empty string when the
        // layout has no title view.
        map.put("fragment", tvTitleTitle!=null ? tvTitleTitle.getText().toString():"");
        MobclickAgent.onEvent(context, "page_topicType", map);
    }
}
