/*
 * Shows the teachers carrying one tag in a three-column grid, with paging, a retry state view and
 * taps that open a teacher's detail screen. The tag comes from the "tag" Parcelable extra.
 * loadTeachers writes the tag id and current page into the shared params map and passes it to the
 * presenter. Refresh and retry reset page to 1, load-more raises it, and onTeachersLoaded replaces
 * the list on page 1 and appends otherwise.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.GridDividerDecoration;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager2;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliao.ui.adapter.TeacherAdapter;
import com.meltavik.leliao.ui.presenter.TagTeacherPresenter;
import com.meltavik.leliao.ui.view.TagTeacherView;
import com.meltavik.leliaolib.entity.ChildrenEntity;
import com.meltavik.leliaolib.entity.TeacherEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TagTeacherActivity extends BaseTitleRecycleActivity implements
        OnRefreshListener, AdapterCallbacks.ItemClickListener, TagTeacherView {
    RecyclerManager2 recyclerManager3;
    private ChildrenEntity tag;
    /**
     * Reused by every request; both keys are overwritten each time, so the map always holds the
     * latest tag and page.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Current page; onTeachersLoaded uses it to choose between replace and append.
     */
    private int page = 1;
    @BindView(R.id.llRecycleContent)
    LinearLayout llRecycleContent;
    @Inject
    TagTeacherPresenter presenter;
    public static void start(Context context, ChildrenEntity childrenEntity) {
        // The tag is passed as a Parcelable extra and read back with getParcelableExtra in
        // initViews.
        context.startActivity(new Intent(context, TagTeacherActivity.class).putExtra("tag", childrenEntity));
    }


    @Override
    public void onItemClick(View view, int position) {
        // The adapter item is cast to TeacherEntity, and its id is passed on to the detail screen.
        TeacherEntity data = (TeacherEntity) adapter.getItem(position);
        TeacherInfoActivity.start(context, data.id, false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.common_title_recycleview;
    }

    @Override
    protected void initViews() {
        activityComponent.inject(this);
        stateView = new StateView(context, llRecycleContent, recyclerView);
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 and passes true, like the initial load.
                page = 1;
                loadTeachers(true);
            }
        });

        adapter = new TeacherAdapter(context, 1);
        adapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new GridDividerDecoration(context));
        // The grid has three columns, with GridDividerDecoration added to the recycler just
        // before.
        recyclerManager3 = new RecyclerManager().create(adapter, new GridLayoutManager(context, 3));
        recyclerManager3.setMode(RecyclerMode.BOTH
        ).setOnRefreshListener(this).attachTo(recyclerView, context);

        presenter.attachView(this);
        // tag must be read before the first loadTeachers call, which reads tag.id; the title also
        // uses its name.
        tag = getIntent().getParcelableExtra("tag");
        tvTitleTitle.setText(tag.tag_name);

        // The initial load passes true as isDialogShow, while refresh and load-more pass false.
        loadTeachers(true);
    }

    public void loadTeachers(boolean isDialogShow) {
        int tagId = tag.id;
        // Tag id and page are sent as strings, e.g. tag 12 on page 2 gives tags="12" and page="2".
        params.put("tags", tagId + "");
        params.put("page", String.valueOf(page));
        presenter.loadTeachers(isDialogShow,params);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onTeachersLoaded(List<TeacherEntity> info) {
        if (page == 1) {
            adapter.setData(info);
        } else
            adapter.addData(info);
    }

    @Override
    public void onRefresh() {
        // Restores both refresh modes before reloading page 1.
        recyclerManager3.setMode(RecyclerMode.BOTH);
        page = 1;
        loadTeachers(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so the response arrives with page above 1 and gets appended.
        page++;
        loadTeachers(false);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }


}
