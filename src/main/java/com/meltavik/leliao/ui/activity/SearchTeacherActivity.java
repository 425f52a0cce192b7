/*
 * Searches teachers by keyword or category and shows them in a three-column grid with
 * pull-to-refresh and paging. Typing calls afterTextChanged, which resets to page 1. It then
 * either clears the list and shows an empty page with two category shortcuts, or calls
 * searchTeachers. That method fills the shared params map and asks the presenter to load, and
 * results come back through onTeachersLoaded. The page, levelId and params fields are shared by
 * every search path. initViews must run first, since it attaches the presenter and reads courseId
 * and lessonId from the intent.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.ClearEditText;
import com.meltavik.leliao.customview.GridDividerDecoration;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.recyclerview.RecyclerCallbacks;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliao.ui.adapter.TeacherAdapter;
import com.meltavik.leliao.ui.view.TeacherListView;
import com.meltavik.leliao.ui.presenter.TeacherSearchPresenter;
import com.meltavik.leliaolib.entity.TeacherEntity;
import com.meltavik.leliaolib.util.ConversationType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchTeacherActivity extends BaseTitleRecycleActivity implements RecyclerCallbacks.OnItemClickListener,RecyclerCallbacks.OnLoadMoreListener,
        AdapterCallbacks.ItemClickListener,TeacherListView{

    @Inject
    TeacherSearchPresenter presenter;//需要注入

    @BindView(R.id.etSearchKeyword)
    ClearEditText etSearchKeyword;

    /**
     * Inflated lazily by showEmptyView and added to llRecycleViewContent once; null until that
     * first call.
     */
    View emptyView;

    /**
     * Read from the intent in initViews with -1 as the default. At -1 no course_id is sent.
     */
    int courseId;

    int lessonId;

    /**
     * One-based page of the current query. Page 1 replaces the adapter data; higher pages append
     * to it.
     */
    int page = 1;

    /**
     * Reused across searches, so keys persist between calls. keyword is overwritten on every call,
     * but page and level_id change only when a request is actually sent.
     */
    Map<String, String> params = new HashMap<>();

    //0：全部外教，1：菲教，2：美教
    int levelId = 0;
    /**
     * The extras are read back in initViews.
     */
    public static void start(Context context,int courseId,int lessonId){
        Intent intent=new Intent(context,SearchTeacherActivity.class);
        intent.putExtra("courseId",courseId);
        intent.putExtra("lessonId",lessonId);
        context.startActivity(intent);
    }

    private void hideEmptyView() {
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the adapter before swapping the grid for the empty page. The two shortcut buttons set
     * levelId to 1 or 2 and search with an empty keyword, which searchTeachers accepts because
     * levelId is then nonzero.
     */
    private void showEmptyView() {
        adapter.clear();
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.search_empty_page, llRecycleViewContent, false);
            emptyView.findViewById(R.id.tvFeiJiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(etSearchKeyword);
                    etSearchKeyword.setHint("搜索菲教老师");
                    levelId = 1;
                    searchTeachers("", true);
                }
            });
            emptyView.findViewById(R.id.tvMeiJiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(etSearchKeyword);
                    etSearchKeyword.setHint("搜索美教老师");
                    levelId = 2;
                    searchTeachers("", true);
                }
            });
            llRecycleViewContent.addView(emptyView);
        }
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        }
        if (emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        TeacherEntity teacherEntity = (TeacherEntity) adapter.getItem(position);
        // Both ids are -1 when the extras were missing, and then the profile opens without the
        // course-call arguments.
        if (courseId == -1 && lessonId == -1) {
            TeacherInfoActivity.start(context, teacherEntity.id, false);
        } else {
            TeacherInfoActivity.start(context, teacherEntity.id, false, ConversationType.COURSE_CALL, lessonId);
        }
    }

    public void hideKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(et.getApplicationWindowToken(), 0);
        }
    }

    @OnTextChanged(value = R.id.etSearchKeyword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Any edit restarts paging, so the next response replaces the list rather than appending
        // to it.
        page = 1;
        String text = editable.toString();
        if (TextUtils.isEmpty(text)) {
            etSearchKeyword.setHint("搜索全部外教");
            levelId = 0;
            adapter.clear();
            // The presenter's pending search is cancelled before the empty page is shown.
            presenter.cancelSearch();
            showEmptyView();
        } else {
            searchTeachers(text, true);
        }
    }

    /**
     * isChoyine is passed to the presenter unchanged: true from typing, retry and the shortcuts,
     * false from refresh and load-more.
     */
    public void searchTeachers(String keyword, boolean isChoyine) {
        params.put("keyword", keyword);
        if (courseId != -1) {
            params.put("course_id", courseId + "");
        }
        // With an empty keyword and levelId 0 nothing is requested. For example, keyword "" with
        // levelId 2 still loads, sending page and level_id "2".
        if (!TextUtils.isEmpty(keyword) || levelId != 0) {
            params.put("page", page + "");
            params.put("level_id", levelId + "");
            presenter.loadTeachers(params, isChoyine);
        }

    }

    @Override
    public void onTeachersLoaded(List<TeacherEntity> teacherEntities) {
        if (adapter != null) {
            // After onLoadMore raises page to 2, the response is appended. After any reset to 1,
            // it replaces the list.
            if (page == 1) {
                adapter.setData(teacherEntities);
            } else {
                adapter.addData(teacherEntities);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_teacher;
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        courseId = getIntent().getIntExtra("courseId", -1);
        lessonId = getIntent().getIntExtra("lessonId", -1);
        // Seeds page "1" before any search runs.
        params.put("page", String.valueOf(page));
        recyclerManager = new RecyclerManager();
        adapter = new TeacherAdapter(context, 2);
        adapter.setOnItemClickListener(this);
        stateView = new StateView(context,llRecycleViewContent,recyclerView);
        stateView.setEmptyText("没有符合条件的外教哦~");
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                searchTeachers(etSearchKeyword.getText().toString().trim(),true);
            }
        });
        stateView.setEmptyImage(ContextCompat.getDrawable(context,R.mipmap.search_bg));
        // The activity itself serves as the refresh and load-more listener for the grid.
        recyclerManager.setAdapter(adapter,new GridLayoutManager(context, 3)).setMode(RecyclerMode.BOTH).setListener(this).attachTo(recyclerView, context);
        recyclerView.addItemDecoration(new GridDividerDecoration(context));
        showEmptyView();

    }
    @Override
    public void attachView() {
        basePresenter.attachView(this);
    }

    @Override
    public void onRefreshStart() {
        // The empty page is hidden as soon as a refresh starts, before results arrive.
        hideEmptyView();
        super.onRefreshStart();
    }

    @Override
    public void onLoadComplete() {
        // Hidden again on completion so results are not covered.
        hideEmptyView();
        super.onLoadComplete();
    }

    @Override
    public void onRefresh() {
        // Refreshing with nothing to search would send a request that searchTeachers rejects
        // anyway, so it is skipped here.
        if (!TextUtils.isEmpty(etSearchKeyword.getText()) || levelId != 0) {
            page = 1;
            searchTeachers(etSearchKeyword.getText().toString().trim(), false);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the request asks for the next page and the
        // response is appended.
        page++;
        searchTeachers(etSearchKeyword.getText().toString().trim(), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter after super tears the activity down.
        presenter.detachView();
    }

    @OnClick(R.id.tvCancelSearch)
    public void tvCancelSearch() {
        finish();
    }
}
