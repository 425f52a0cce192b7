/*
 * Searches teachers by keyword as the user types and shows the results in a paged grid. Each edit
 * calls cancelPendingRequests with "filter_teacher" and records the keyword. The edit then either
 * clears the grid for empty text, or resets paging and calls getTeacher for page 1. getTeacher
 * sends the keyword and page, skipping when offline or already loading. Its callback drops replies
 * for an outdated keyword, then replaces or appends teachers and advances page. Scrolling to the
 * end of the grid while idle requests the next page while hasMoreDate holds. Tapping a teacher
 * stores it in Config.teacher and opens TeacherInfoActivity.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.model.TeacherList;
import com.meltavik.leliao.ui.adapter.TeacherGridViewAdapter;
import com.meltavik.leliao.ui.customview.LineGridView;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 搜索界面Activity
 * 用来搜索老师
 *
 */
public class SearchActivity extends Activity {


    @Bind(R.id.search_fragment_gridView)
    LineGridView mGridView;

    @OnItemClick(R.id.search_fragment_gridView)
    void getTeacherInfo(int position) {
        //根据老师id获取老师信息
        Config.teacher = mList.get(position);
        // The id comes from the Config.teacher just set.
        startActivity(new Intent(this, TeacherInfoActivity.class).putExtra("teacher_id", Config.teacher.getId()).putExtra("tag", "get_teacherInfo"));
    }

    @Bind(R.id.et_keyword)
    EditText et_keyword;

    @OnClick(R.id.tv_cancel)
    void cancel() {
        LeLiaoApp.getsInstance().cancelPendingRequests("filter_teacher");
        finish();
    }

    @Bind(R.id.iv_null)
    ImageView iv_null;

    @Bind(R.id.rootView)
    LinearLayout rootView;


    /**
     * Next page to request for the current keyword; reset to 1 on every new keyword.
     */
    private int page = 1;
    private String keyword;
    private TeacherGridViewAdapter mAdapter;
    private List<Teacher> mList = new ArrayList<>();
    private int lastVisiblePosition;
    private int totalCountItem;
    private boolean isLoading;
    /**
     * Cleared when a page comes back empty; it then blocks scroll-triggered loads until the
     * keyword changes.
     */
    private boolean hasMoreDate = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.search_activity, null);
        setContentView(view);
        AppManager.getAppManager().addActivity(this);
        // Binding uses the inflated view after it is set as content, so fields refer to views on
        // screen.
        ButterKnife.bind(this, view);
        initView();


    }

    private void initView() {
        mAdapter = new TeacherGridViewAdapter(this, mList, TeacherGridViewAdapter.Flag.SEARCH_TEACHER);
        mGridView.setAdapter(mAdapter);
        mGridView.setFocusable(false);
        addListener();
    }

    private void addListener() {
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only when more than 9 items exist and the last is visible. For example,
                // with 12 items, first visible 4 and 8 visible, lastVisiblePosition is 12, so
                // going idle requests the next page.
                if (totalCountItem > 9) {
                    if (totalCountItem == lastVisiblePosition) {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            if (!isLoading) {
                                if (hasMoreDate) {
                                    getTeacher(keyword);//请求下一页数据
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                totalCountItem = totalItemCount;
                lastVisiblePosition = firstVisibleItem + visibleItemCount;
            }
        });
        search();
    }

    private void search() {
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LeLiaoApp.getsInstance().cancelPendingRequests("filter_teacher");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is updated on every change so afterTextChanged and the scroll listener
                // use the latest text.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the results and shows the empty image without sending a
                // request.
                if (TextUtils.isEmpty(keyword)) {
                    mList.clear();
                    mAdapter.refreshAdapter(mList);
                    mGridView.setVisibility(View.GONE);
                    iv_null.setVisibility(View.VISIBLE);
                } else {
                    page = 1;
                    hasMoreDate = true;
                    // Reset because a reply to the previous keyword is dropped before clearing
                    // isLoading, and otherwise the new search would be blocked.
                    isLoading = false;
                    getTeacher(keyword);
                }


            }
        });
    }

    /***
     * 根据关键词搜索老师
     */
    private void getTeacher(String keyword) {
        //先判断网络状态
        if (!AccountUtils.getInstance(this).isNetworkAvailable()) {
            ToastUtil.showToast(this, "网络连接异常，请稍后再试");
            return;
        }
        // Only one request at a time; a second call while loading does nothing.
        if (isLoading) {
            return;
        }
        isLoading = true;
        TreeMap<String, String> args = new TreeMap<>();
        // The parameter shadows the field, and the callback compares the two to detect a stale
        // reply.
        args.put("keyword", keyword);

        TeacherApi.getInstance(this).getTeacherApi(args, page, new IApiCallback<TeacherList>() {
            @Override
            public void onComplete(Result<TeacherList> obj) {
                // A reply for a keyword that has since changed is ignored; the newer search is
                // still in flight.
                if (!keyword.equals(SearchActivity.this.keyword)) {
                    return;
                }
                // Cleared only after the keyword check, so a stale reply leaves the newer
                // request's flag alone.
                isLoading = false;
                if (obj == null) {
                    ToastUtil.showToast(SearchActivity.this, "网络状况不佳，请稍候再试");
                } else if (obj.isError()) {
                    ToastUtil.showToast(SearchActivity.this, obj.error_msg);
                } else {
                    List<Teacher> teachers = obj.data.data;
                    if (page == 1) {
                        mList.clear();
                        if (teachers.size() == 0) {
                            // The toast shows only when CommonUtils.isFastDoubleClick returns
                            // false.
                            if (!CommonUtils.isFastDoubleClick()) {
                                ToastUtil.showToast(SearchActivity.this, "没有查找到相关老师");
                            }
                            hasMoreDate = false;
                            iv_null.setVisibility(View.VISIBLE);
                            mGridView.setVisibility(View.GONE);
                            // Returns before page++, so page stays 1 and nothing is appended.
                            return;
                        }
                        mGridView.setVisibility(View.VISIBLE);
                        iv_null.setVisibility(View.GONE);
                    } else if (page > 1) {
                        mGridView.setVisibility(View.VISIBLE);
                        // An empty later page ends paging; page still advances and the empty list
                        // is appended.
                        if (teachers.size() == 0) {
                            Toast.makeText(SearchActivity.this, "没有更多记录了", Toast.LENGTH_SHORT).show();
                            hasMoreDate = false;
                        }
                    }
                    page++;
                    mList.addAll(teachers);
                    mAdapter.refreshAdapter(mList);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The root background is set to white each time the screen resumes.
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        LeLiaoApp.getsInstance().cancelPendingRequests("get_teacher");
    }
}
