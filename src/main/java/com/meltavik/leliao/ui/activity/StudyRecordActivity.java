/*
 * Lists the signed-in student's course records in pages, with pull-to-refresh, load-more and a
 * StateView for the empty, error and network-error states. The page counter drives every request.
 * onRefresh and retry reset it to 1, onLoadMore raises it, and onRecordsLoaded replaces the list
 * on page 1 or appends to it otherwise. The presenter can call setRefreshTopOnly to turn off
 * load-more until the next refresh restores both modes. Tapping a record opens its comment screen,
 * and onActivityResult marks that row as commented when the returned chat_id matches.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager2;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliao.ui.adapter.CourseRecordAdapter;
import com.meltavik.leliao.ui.presenter.StudyRecordPresenter;
import com.meltavik.leliao.ui.view.StudyRecordView;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliaolib.entity.CourseRecordEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StudyRecordActivity extends BaseSwipeTitleLoadActivity implements OnRefreshListener, StudyRecordView {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.llRecycleContent)
    LinearLayout llRecycleContent;
    CourseRecordAdapter adapter;
    @Inject
    StudyRecordPresenter presenter;
    @Inject
    UserSession userSession;
    RecyclerManager2 recyclerManager;
    /**
     * Page of the most recent request; the response is handled according to this value.
     */
    private int page = 1;
    /**
     * Position of the last tapped record; -1 until a record is tapped.
     */
    private int selectedPosition = -1;
    /**
     * Switches the container between list content and the empty, error or network-error views the
     * presenter asks for.
     */
    StateView statusView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StudyRecordActivity.class));
    }

    @Override
    public void onRecordsLoaded(List<CourseRecordEntity> records) {
        // The first entry of page 1 is saved as the latest record; an empty page
        // saves nothing.
        if (page == 1 && records.size() > 0) {
            presenter.saveLatestRecord(this, records.get(0));
        }
        if (page == 1) {
            adapter.setData(records);
        } else
            adapter.addData(records);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_title_recycleview;
    }

    @Override
    protected void initView() {
        activityComponent.inject(this);
        // Null-checked before the title is set.
        if (tvTitleTitle != null) tvTitleTitle.setText(getString(R.string.study_recorder));
        statusView = new StateView(context, llRecycleContent, recyclerView);
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1, so the result replaces whatever the list held.
                page = 1;
                presenter.loadRecords("" + userSession.getStudent().getId(), page);

            }
        });
        adapter = new CourseRecordAdapter(context, new ArrayList<CourseRecordEntity>());
        // create returns the RecyclerManager2 kept in recyclerManager; that field is used later to
        // switch refresh modes.
        recyclerManager = new RecyclerManager().create(adapter, new LinearLayoutManager(context));
        recyclerManager.setMode(RecyclerMode.BOTH).setOnRefreshListener(this).attachTo(recyclerView, context);
        adapter.setOnItemClickListener(new AdapterCallbacks.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                CourseCommentActivity.start(StudyRecordActivity.this, adapter.getItem(position).id);
            }
        });
        presenter.attachView(this);
        // Initial load of page 1, with the session student's id passed as a string.
        presenter.loadRecords("" + userSession.getStudent().getId(), page);
        MobclickAgent.onEvent(this, "page_recording_click");
    }

    @Override
    public void showProgress() {
    }


    @Override
    public void showEmpty() {
        statusView.showEmpty();
    }

    @Override
    public void showContent() {
        statusView.showContent();
    }

    @Override
    public void showError() {
        statusView.showError();
    }

    @Override
    public void showNetworkError() {
        statusView.showNetworkError();
    }

    @Override
    public void onRefresh() {
        // Restores load-more in case setRefreshTopOnly turned it off on an earlier load.
        recyclerManager.setMode(RecyclerMode.BOTH);
        page = 1;
        presenter.loadRecords("" + userSession.getStudent().getId(), page);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so the response arrives with page above 1 and gets appended.
        page++;
        presenter.loadRecords("" + userSession.getStudent().getId(), page);
    }

    @Override
    public void setRefreshTopOnly() {
        // Leaves only pull-to-refresh active; onRefresh switches back to both modes.
        recyclerManager.setMode(RecyclerMode.TOP);
    }

    @Override
    public void onLoadFinished() {
        recyclerView.refreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning without data changes nothing.
        if (data == null) return;
        int chat_id = data.getIntExtra("chat_id",0);
        // A returned chat_id equal to the id of the last tapped record marks that record with
        // chatroom_comment_id 1 and redraws only that row.
        if(chat_id==adapter.getItem(selectedPosition).id){
            adapter.getItem(selectedPosition).setChatroom_comment_id(1);
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so results arriving after destruction are not delivered to this
        // activity.
        presenter.detachView();
    }
}
