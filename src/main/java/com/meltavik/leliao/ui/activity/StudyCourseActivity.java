/*
 * Shows a student's courses as a paged list that supports refresh and loading more pages. start
 * passes the student id as an Intent extra; initViews reads it, attaches the presenter, wires the
 * retry, refresh and load-more callbacks to presenter.loadCourses, and triggers the first refresh.
 * The presenter answers through showCourses, which relies on pageIndex still holding the requested
 * page to choose between replacing and appending. onDestroy detaches the presenter.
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
import com.meltavik.leliao.customview.recyclerview.adapter.base.OnRecyclerItemClickListener;
import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.CourseAdapter2;
import com.meltavik.leliao.ui.presenter.StudyCoursePresenter;
import com.meltavik.leliao.ui.view.StudyCourseView;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliaolib.entity.StuCollCourseEntity;

import java.util.List;

import javax.inject.Inject;

public class StudyCourseActivity extends BaseTitleRecycleActivity implements StudyCourseView {


    @BindView(R.id.llRecycleContent)
    LinearLayout llRecycleContent;

    @Inject
    StudyCoursePresenter presenter;
    @Inject
    UserSession dataHelper;
    /**
     * Page most recently requested; it must not change between a request and its showCourses
     * reply, or the result is placed wrongly.
     */
    int pageIndex;
    // Last page whose courses were shown; 0 until the first page arrives.
    int loadedPage = 0;
    /**
     * Read from the "student_id" extra; 0 if start was bypassed and no extra was set.
     */
    private long studentId;

    public static void start(Context context, long studentId){
        context.startActivity(new Intent(context, StudyCourseActivity.class).putExtra("student_id", studentId));
    }

    @Override
    public void showCourses(List<StuCollCourseEntity> list) {
        // The first page replaces the list, later pages are appended
        loadedPage = pageIndex;
        // Example: after a refresh, pageIndex 1 replaces the list; a load-more then sets pageIndex
        // 2, and its reply appends and sets loadedPage to 2.
        if (pageIndex == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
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

        if (tvTitleTitle != null) {
            tvTitleTitle.setText("学习课程");
        }
        // The presenter is attached before any load is requested, since the refresh at the end of
        // this method needs it.
        presenter.attachView(this);
        studentId = getIntent().getLongExtra("student_id", 0);

        stateView = new StateView(context, llRecycleContent, recyclerView);
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts again from page 1, so the reply replaces whatever the list held.
                pageIndex = 1;
                presenter.loadCourses(studentId, pageIndex);
            }
        });
        adapter = new CourseAdapter2<StuCollCourseEntity>(context, R.layout.item_course, 1);
        recyclerManager = new RecyclerManager();
        recyclerManager.setAdapter(adapter, new LinearLayoutManager(context))
                .setMode(RecyclerMode.BOTH)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resetting to 1 makes showCourses replace the list instead of appending
                        // to it.
                        pageIndex = 1;
                        presenter.loadCourses(studentId, pageIndex);


                    }

                    @Override
                    public void onLoadMore() {
                        // The page after the last one shown is requested, so showCourses appends
                        // the result.
                        pageIndex = loadedPage + 1;
                        presenter.loadCourses(studentId, pageIndex);

                    }
                })
                .setOnItemClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        // The adapter's item is cast back to the entity type this screen loaded
                        // into it.
                        StuCollCourseEntity stuCollCourseEntity = (StuCollCourseEntity) adapter.getItem(position);
                        CourseInfoActivity.start(context,stuCollCourseEntity.course_id, stuCollCourseEntity.course.title);
                    }
                })
                .into(recyclerView, context);
        // Runs last, once the presenter, student id, state view and adapter are all set up.
        recyclerView.refresh();

    }


    @Override
    public void onReload() {
        // Reloading goes through the same refresh path as the initial load.
        recyclerView.refresh();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down, so it stops delivering
        // results to this view.
        presenter.detachView();
        super.onDestroy();
    }
}
