/*
 * Shows a paged list of course records for the current student, fetching one page per request and
 * letting the user pull down to refresh or pull up for more. A ViewHolder binds the pull layout,
 * initView wires the list, adapter and listeners, and then getRecordList fetches the first page.
 * Every load path shares the page counter, the hasMoreData flag and mList: a page-1 result
 * replaces the list, later pages append to it, and an empty page stops further loading. A
 * successful first page may also open a one-time teaching screen.
 */
package com.meltavik.leliao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.CourseRecord;
import com.meltavik.leliao.model.CourseRecordList;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.activity.courseHelp.CourseRecordTeachActivity;
import com.meltavik.leliao.ui.adapter.CallRecordAdapter;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课时记录
 */
public class CourseRecordActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills ptrl from the given view, so the holder must exist before initView or
     * any listener reads ptrl.
     */
    class ViewHolder {

        @Bind(R.id.refresh_view)
        PullToRefreshLayout ptrl;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }

    private List<CourseRecord> mList = new ArrayList<>();
    private CallRecordAdapter mAdapter;
    private ListView listView;

    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives, so a
     * failed or empty load leaves the same number for the next request.
     */
    private int page = 1;
    /**
     * Cleared by the first getRecordList call that passes the network and student checks, so the
     * progress dialog shows at most once per activity instance.
     */
    private boolean isFirstLoad = true;
    /**
     * Gates pull-up loading; it is set false when a page comes back empty and reset to true by
     * pull-to-refresh and by onResume after a comment.
     */
    private boolean hasMoreData = true;

    private ViewHolder mHolder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.course_record_activity);
        // Built right after baseSetContentView, so ButterKnife looks up refresh_view inside
        // mContent at that point.
        mHolder = new ViewHolder(mContent);
        initView();
    }

    @Override
    protected void onResume() {

        super.onResume();
        if (mHolder.ptrl != null)
            mHolder.ptrl.setBackgroundColor(getResources().getColor(R.color.white));
        // Config.isCommentSuccess is a global flag; when set, the list reloads from page 1 and the
        // flag is cleared so later resumes do not reload again.
        if (Config.isCommentSuccess) {
            page = 1;
            hasMoreData = true;
            getRecordList();
            Config.isCommentSuccess = false;
        }
    }

    private void initView() {

        setTitle(getString(R.string.course_record));
        addEmptyErrorLayout();
        empty_error_layout.setVisibility(View.GONE);
        // The ListView comes from the pull layout, so the adapter and item clicks attach to the
        // view that the layout scrolls.
        listView = (ListView) mHolder.ptrl.getPullableView();
        mAdapter = new CallRecordAdapter(mContext, mList);
        listView.setAdapter(mAdapter);
        setListener();
        // This first load already holds a comment made elsewhere, so onResume must not load page 1 again.
        Config.isCommentSuccess = false;
        getRecordList();
    }

    private void setListener() {
        mTryRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the network is still down, the retry button does nothing and the error
                // layout stays visible.
                if (AccountUtils.getInstance(mContext).isNetworkAvailable()) {
                    empty_error_layout.setVisibility(View.GONE);
                    page = 1;
                    getRecordList();
                }
            }
        });
        mHolder.ptrl.setOnPullListener(new PullToRefreshLayout.OnPullListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                hasMoreData = true;
                getRecordList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMoreData) {
                    getRecordList();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The call time is derived from end and start and cast to int, and the record
                // taken from mList is changed in place before it is passed to the comment screen.
                CourseRecord cr = mList.get(position);
                cr.setCallTime((int) CommonUtils.getCallTime(cr.getEnd_at(), cr.getStart_at()));
                startActivity(new Intent(mContext, CourseCommentActivity.class)
                        .putExtra("course_record", cr));
            }
        });
    }

    private void getRecordList() {
        // Without a network, the pull is finished with 1 and the error layout shows the
        // request_error text, while page and hasMoreData keep their values.
        if (!AccountUtils.getInstance(this).isNetworkAvailable()) {//无网络
            ToastUtil.showToast(this, "网络连接异常，请稍后再试");
            mHolder.ptrl.refreshFinish(1);
            empty_error_layout.setVisibility(View.VISIBLE);
            error_msgTv.setText(getString(R.string.request_error));
            return;
        }
        // With no student, no request is sent and the pull is finished with 1.
        if (Config.student == null) {
            mHolder.ptrl.refreshFinish(1);
            return;
        }

        // The progress dialog appears only on the first load. The back key on it cancels the
        // request and closes this screen.
        if (isFirstLoad) {
            isFirstLoad = false;
            DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the back key is handled, and returning false in both branches leaves
                    // the key unconsumed for the dialog.
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    LeLiaoApp.getsInstance().cancelPendingRequests("get_course_record");
                    DialogHelper.dismissProgressDialog();
                    finish();
                    return false;
                }
            });
        }
        // Pull-up is enabled again before every request, which undoes an earlier disable; the
        // result handler turns it off again if this page is empty.
        mHolder.ptrl.setPullUpEnable(true);
        ProfileApi.getInstance(mContext).getCourseRecord(Config.student.getId(),
                page, new IApiCallback<CourseRecordList>() {
                    @Override
                    public void onComplete(Result<CourseRecordList> result) {

                        // Every response, whether it succeeds or fails, dismisses the dialog and
                        // finishes the pull with 0 before its content is checked.
                        DialogHelper.dismissProgressDialog();
                        mHolder.ptrl.refreshFinish(0);
                        if (result != null && !result.isError()) {
                            // Example: a first page of 10 records replaces mList and moves page to
                            // 2; a pull-up then requests page 2, appends its records and moves
                            // page to 3; an empty page 3 turns off pull-up and shows a toast.
                            if (page == 1) {
                                // An empty first page shows the no_course_record text with the
                                // empty image, hides the retry button and disables further
                                // loading.
                                if (result.data.data.size() == 0) {
                                    empty_error_layout.setVisibility(View.VISIBLE);
                                    error_msgTv.setText(getString(R.string.no_course_record));
                                    err_logo.setImageResource(R.drawable.empty);
                                    hasMoreData = false;
                                    mHolder.ptrl.setPullUpEnable(false);
                                    mTryRefresh.setVisibility(View.GONE);
                                    startTeachActivity();
                                } else {
                                    page++;
                                    // mList now refers to the response list, so later appends and
                                    // item clicks use that list.
                                    mList = result.data.data;
                                    mAdapter.refreshAdapter(mList);
                                    startTeachActivity();
                                }
                            } else {
                                if (result.data.data.size() == 0) {
                                    hasMoreData = false;
                                    mHolder.ptrl.setPullUpEnable(false);
                                    ToastUtil.showToast(CourseRecordActivity.this, "没有更多记录了");
                                } else {
                                    page++;
                                    mList.addAll(result.data.data);
                                    mAdapter.refreshAdapter(mList);
                                }
                            }
                        } else {
                            // After a failed later page, the shown list stays as it is, and only a
                            // failed first page switches to the error layout; page is not
                            // advanced, so the next pull asks for the same page.
                            if (page == 1) {
                                empty_error_layout.setVisibility(View.VISIBLE);
                                error_msgTv.setText(getString(R.string.request_error));
                            }
                            LeLiaoApp.getsInstance().cancelPendingRequests("get_course_record");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels requests still pending under the get_course_record tag once the screen is
        // destroyed.
        LeLiaoApp.getsInstance().cancelPendingRequests("get_course_record");
    }

    /**
     * Opens the teaching screen at most once across launches: a stored preference flag is checked
     * first and set after the screen starts. The intent carries the first record, or a new empty
     * CourseRecord when the list is empty, along with 50dp converted to pixels as the height.
     */
    private void startTeachActivity() {
        if (SPUtil.get(mContext, CourseRecordTeachActivity.COURSE_RECORD_TEACH_START_FIRST, false))
            return;
        int height = CommonUtils.dp2px(50, mContext);
        Intent intent = new Intent(mContext, CourseRecordTeachActivity.class);
        CourseRecord cr = new CourseRecord();
        if(mList.size()!=0){
            cr = mList.get(0);
        }
        intent.putExtra("course_record", cr);
        intent.putExtra("height", height);
        startActivity(intent);
        SPUtil.put(mContext,CourseRecordTeachActivity.COURSE_RECORD_TEACH_START_FIRST,true);
    }
}
