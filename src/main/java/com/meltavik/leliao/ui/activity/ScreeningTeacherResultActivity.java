/*
 * Shows a paged grid of teachers filtered by the tag of the Children passed in the "child" intent
 * extra. getTeacherList requests the current page for that tag id. Its callback either shows the
 * empty or error layout, or appends the page through loadNextPage, which advances page.
 * Pull-to-refresh resets page to 1 so the next reply replaces the list, and scrolling to the end
 * of the grid while idle requests the next page. The flags isLoading, isRfreshing and
 * nextPageIsEmpty gate the progress dialog and further page requests. Tapping a teacher stores it
 * in Config.teacher and opens TeacherInfoActivity.
 */
package com.meltavik.leliao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Children;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.model.TeacherList;
import com.meltavik.leliao.ui.adapter.TeacherGridViewAdapter;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.library.tencentAV.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 根据孩子标签筛选结果
 *
 * @fields mList TeacherList数据集合
 * @fields tagId 标签的Id
 * @fields page 获取老师的页数
 * @fields nextPageIsEmpty 下一页是否为空
 * @fields isRfreshing 是否正在刷新
 * @fields mAdapter  TeacherGridViewAdapter
 * @fields mHolder  注解viewHodler
 * @fields lastVisiblePosition 最后GridView一个
 * @fields totalCountItem GridView中总共item的个数
 */
public class ScreeningTeacherResultActivity extends BaseActivity {
    /**
     * The adapter is given this same list, so clearing or appending here changes what the grid
     * shows after refreshAdapter.
     */
    private List<Teacher> mList = new ArrayList<>();
    private TeacherGridViewAdapter mAdapter;
    private ViewHolder mHolder;
    private int tagId = 0;
    /**
     * Next page to request. It advances only after a non-empty reply, so after two full pages it
     * is 3.
     */
    private int page = 1;
    /**
     * One past the last visible index, set in onScroll; it equals totalCountItem when the last
     * item is on screen.
     */
    private int lastVisiblePosition;
    private int totalCountItem;
    private boolean nextPageIsEmpty = false;
    private boolean isRfreshing = false;
    /**
     * True from a request until its callback; scroll-triggered loads are skipped while it is set.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.screening_result_activity);
        // The holder binds against mContent, so it must come after baseSetContentView.
        mHolder = new ViewHolder(mContent);
        initView();
    }

    private void initView() {
        // The caller must put a Children under "child"; without it, c is null and the next line
        // throws.
        Children c = (Children) getIntent().getSerializableExtra("child");
        tagId = c.getId();
        setTitle(c.getTag_name());
        addEmptyErrorLayout();
        empty_error_layout.setVisibility(View.GONE);
        setListener();
        getTeacherList();
        mAdapter = new TeacherGridViewAdapter(mContext, mList, TeacherGridViewAdapter.Flag.ALL_TEACHER);
        mHolder.mGridView.setAdapter(mAdapter);
    }

    /**
     * 请求老师列表
     */
    private void getTeacherList() {
        // During pull-to-refresh the swipe spinner already shows progress, so the modal dialog is
        // skipped.
        if (!isRfreshing) {
            DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The back key on the dialog cancels pending "get_teacher" requests and closes
                    // the screen. Returning false leaves the key to its default handling.
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    LeLiaoApp.getsInstance().cancelPendingRequests("get_teacher");
                    DialogHelper.dismissProgressDialog();
                    finish();
                    return false;
                }
            });
        }
        TreeMap<String, String> args = new TreeMap<>();
        // The tag id is sent as a string.
        args.put("tags", tagId + "");
        isLoading = true;
        TeacherApi.getInstance(mContext).getTeacherApi(args, page, new IApiCallback<TeacherList>() {
            @Override
            public void onComplete(Result<TeacherList> obj) {
                // The dialog, both flags and the spinner are reset before the result is checked,
                // so failures reset them too.
                DialogHelper.dismissProgressDialog();
                isLoading = false;
                isRfreshing = false;
                mHolder.swipeView.setRefreshing(false);
                Logger.e(String.valueOf(obj));
                if (obj != null && !obj.isError()) {
                    // A page 1 reply comes from the first load, a retry or a refresh; clearing
                    // first makes a refresh replace rows rather than duplicate them.
                    if (page == 1) {
                        mList.clear();
                        if (obj.data.data.size() == 0) {
                            empty_error_layout.setVisibility(View.VISIBLE);
                            error_msgTv.setText("没有符合条件的外教");
                            err_logo.setImageResource(R.drawable.empty);
                            mTryRefresh.setVisibility(View.GONE);
                            // The adapter is refreshed with the cleared list so rows from an
                            // earlier load disappear.
                            mAdapter.refreshAdapter(mList);
                        } else {
                            loadNextPage(obj);
                        }
                    } else {
                        // An empty later page sets nextPageIsEmpty, which stops scroll loads; page
                        // is not advanced.
                        if (obj.data.data.size() == 0) {
                            nextPageIsEmpty = true;
                        } else {
                            loadNextPage(obj);
                        }
                    }
                } else {
                    // A failure on a later page shows nothing and keeps the loaded rows.
                    if (page == 1) {
                        empty_error_layout.setVisibility(View.VISIBLE);
                        error_msgTv.setText("请求出错了");
                    }
                }
            }
        });

    }

    private void setListener() {
        mTryRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the empty layout and resends the same page.
                empty_error_layout.setVisibility(View.GONE);
                getTeacherList();
            }
        });

        /**
         * 刷新
         */
        mHolder.swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRfreshing = true;
                if (AccountUtils.getInstance(mContext).isNetworkAvailable()) {
                    page = 1;
                    getTeacherList();//请求数据
                } else {
                    // When offline, no request is sent; the flag and spinner are cleared here
                    // because no callback will do it.
                    isRfreshing = false;
                    mHolder.swipeView.setRefreshing(false);
                }
            }
        });
        mHolder.mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads only when more than 9 items exist and the last is visible. For example,
                // with 20 items, first visible 12 and 8 visible, lastVisiblePosition is 20, so
                // becoming idle requests the next page.
                if (totalCountItem > 9) {
                    if (totalCountItem == lastVisiblePosition) {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            if (!nextPageIsEmpty && !isLoading) {
                                getTeacherList();//请求下一页数据
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                totalCountItem = totalItemCount;
                lastVisiblePosition = firstVisibleItem + visibleItemCount;
                boolean enable = false;
                // Refresh is enabled only when the first item's top is at the grid's top, so a
                // downward pull mid-list scrolls the grid; an empty grid leaves it disabled.
                if (mHolder.mGridView != null && mHolder.mGridView.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = mHolder.mGridView.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = mHolder.mGridView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                mHolder.swipeView.setEnabled(enable);
            }
        });
    }

    /**
     * 加载下一页老师
     *
     * @param obj
     */
    private void loadNextPage(Result<TeacherList> obj) {
        // A non-empty page clears the end flag and moves page on before appending.
        nextPageIsEmpty = false;
        page++;
        mList.addAll(obj.data.data);
        mAdapter.refreshAdapter(mList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Requests tagged "get_teacher" are cancelled, the same tag the back key on the dialog
        // cancels.
        LeLiaoApp.getsInstance().cancelPendingRequests("get_teacher");
    }


    /**
     * Inner, not static, so teacherInfo can read mList and call startActivity on the activity.
     */
    class ViewHolder {
        @Bind(R.id.screening_result_swipe)
        SwipeRefreshLayout swipeView;
        @Bind(R.id.screening_result_gridView)
        GridView mGridView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnItemClick(R.id.screening_result_gridView)
        void teacherInfo(int position) {
            // Config.teacher is set before launch; the id and the "get_teacherInfo" tag go as
            // extras.
            Config.teacher = mList.get(position);
            startActivity(new Intent(mContext, TeacherInfoActivity.class).putExtra("teacher_id", mList.get(position).getId()).putExtra("tag", "get_teacherInfo"));
        }
    }
}
