/*
 * Shows a paged list of courses for one category, with pull-to-refresh and load more; the query
 * type, category id and title come from the Intent built by start. CourseCategoryPresenter loads
 * each page and calls showCourses, which replaces the list for page 1 and appends any later page.
 * onNoMoreData switches the list to refresh only until the next refresh restores both modes.
 * Tapping a course opens CourseInfoActivity, and onResume reports an analytics event carrying the
 * title.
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
import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshLoadMoreListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.CourseAdapter2;
import com.meltavik.leliao.ui.presenter.CourseCategoryPresenter;
import com.meltavik.leliao.ui.view.CourseView2;
import com.meltavik.leliaolib.entity.CourseEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CourseCategoryActivity extends BaseTitleRecycleActivity implements OnItemClickListener, OnRefreshLoadMoreListener, CourseView2 {

    @BindView(R.id.llRecycleContent)
    LinearLayout llRecycleContent;
    @Inject
    CourseCategoryPresenter presenter;

    /**
     * -1 when the Intent lacks the extra.
     */
    int queryType;
    /**
     * Page of the latest request; showCourses reads it to choose between replace and append.
     */
    int page = 1;
    // Last page whose courses were shown; 0 until the first page arrives.
    int loadedPage = 0;
    int categoryId;

    public static void start(Context context,int queryType,int categoryId,String title){
        Intent intent = new Intent(context,CourseCategoryActivity.class);
        intent.putExtra("queryType",queryType);
        intent.putExtra("categoryId",categoryId);
        intent.putExtra("courseName",title);

        context.startActivity(intent);
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the adapter's current data, whose items are cast to CourseEntity.
        CourseEntity course = (CourseEntity) adapter.getData().get(position);
        CourseInfoActivity.start(context,course.id,course.title);
    }

    @Override
    public void showCourses(List<CourseEntity> courses) {
        // Depends on page being set before each request: refresh and retries set 1, load more
        // requests the page after the last one shown.
        loadedPage = page;
        // Example: after pages 1 and 2 are shown, loadedPage is 2, load more asks for 3 and the
        // result is appended; a refresh sets page 1 and the list is replaced.
        if (page==1){
            adapter.setData(courses);
        } else {
            adapter.addData(courses);
        }
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_title_recycleview;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        tvTitleTitle.setText(intent.getStringExtra("courseName"));
        queryType = intent.getIntExtra("queryType",-1);
        categoryId = intent.getIntExtra("categoryId",-1);

        presenter.attachView(this);

        // The StateView swaps between loading, error, empty and the list inside llRecycleContent.
        stateView = new StateView(context, llRecycleContent, recyclerView);
        stateView.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries reset to page 1 so that their result replaces whatever the list held.
                page = 1;
                presenter.loadCourses(false,queryType,categoryId,page);
            }
        });
        stateView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.loadCourses(false,queryType,categoryId,page);
            }
        });

        adapter = new CourseAdapter2<>(context, R.layout.item_course_study, 2);
        recyclerManager = new RecyclerManager();
        // BOTH allows pull-to-refresh and load more; this activity receives the item clicks and
        // both list events.
        recyclerManager.setAdapter(adapter, new LinearLayoutManager(context))
                       .setOnItemClickListener((OnItemClickListener) this)
                       .setMode(RecyclerMode.BOTH)
                        .setOnRefreshLoadMoreListener((OnRefreshLoadMoreListener) this)
                       .into(recyclerView, context);
        // The first load is the only call that passes true.
        presenter.loadCourses(true,queryType,categoryId,page);

    }


    @Override
    public void showLoading() {
        stateView.showLoading();
    }

    @Override
    public void onRefresh() {
        // Restores load more, which onNoMoreData had turned off.
        recyclerManager.setMode(RecyclerMode.BOTH);
        page = 1;
        presenter.loadCourses(false,queryType,categoryId,page);
    }

    @Override
    public void onLoadMore() {
        // The page after the last one shown is requested, so showCourses appends the result.
        page = loadedPage + 1;
        presenter.loadCourses(false,queryType,categoryId,page);
    }

    @Override
    public void onNoMoreData() {
        // TOP leaves only pull-to-refresh, so no further page is requested until a refresh.
        recyclerManager.setMode(RecyclerMode.TOP);
        showToast("没有更多数据");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        // Falls back to an empty string if the title view is not bound.
        map.put("fragment", tvTitleTitle!=null ? tvTitleTitle.getText().toString() : "");
        MobclickAgent.onEvent(context, "page_topicType", map);
    }
}
