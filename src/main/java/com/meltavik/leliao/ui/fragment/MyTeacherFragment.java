/*
 * Shows the student's favorite teachers in a pull-to-refresh grid that loads more pages on demand.
 * Every load starts with the student profile; when that succeeds, the drawer's student panel is
 * filled, the XMPP service is started if there is no connection, and then a page of favorite
 * teachers is requested. page and hasMoreData track the paging, and the static mList backs the
 * grid adapter. onResume reloads from page 1 once a list response has arrived, and onDestroy
 * clears the list, unbinds the views, unregisters the receiver and cancels both request tags.
 */
package com.meltavik.leliao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ClientUpgradeApi;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.av.AvManager;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.model.TeacherList;
import com.meltavik.leliao.ui.activity.TeacherInfoActivity;
import com.meltavik.leliao.ui.activity.courseHelp.MenuTeachActivity;
import com.meltavik.leliao.ui.adapter.TeacherGridViewAdapter;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.updateClient.CheckUpdate;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.ImageUtil;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.leliao.xmpp.XMPPService;
import com.meltavik.library.tencentAV.AVLibConfig;
import com.meltavik.library.tencentAV.Logger;
import com.meltavik.library.tencentAV.control.QavsdkControl;

import java.util.ArrayList;
import java.util.List;

public class MyTeacherFragment extends BaseFragment {
    /**
     * Static, so every instance shares it; it is the list handed to the adapter and the one
     * indexed by item clicks, and it is emptied when page 1 loads and in onDestroy.
     */
    public static List<Teacher> mList = new ArrayList<>();
    @Bind(R.id.refresh_view)
    PullToRefreshLayout ptr;
    @Bind(R.id.my_teacher_fragment_root)
    FrameLayout rootView;
    @Bind(R.id.iv_top)
    Button toTop;

    private GridView gridView;
    /**
     * Next page to request; loadNextPage raises it after each non-empty page, so after pages 1 and
     * 2 both return teachers it is 3.
     */
    private int page = 1;
    private TeacherGridViewAdapter mAdapter;
    /**
     * Stays true until the first favorites response, which turns it false; it limits the upgrade
     * check to one run and stops onResume from reloading before any list has loaded.
     */
    private boolean isFirstStart = true;
    /**
     * Shows the progress dialog only on the first load and after a retry tap.
     */
    private boolean isFirstLoad = true;
    private QavsdkControl mQavsdkControl = null;
    /**
     * Set to false when a page comes back empty; onLoadMore then requests nothing.
     */
    private boolean hasMoreData = true;

    @OnClick(R.id.iv_top)
    void backTop() {
        // Jumps the grid back to its first item.
        gridView.setSelection(0);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_teacher_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {
        // The grid is the pullable child of the PullToRefreshLayout, so pull-down and load-more
        // act on it.
        gridView = (GridView) ptr.getPullableView();
        mAdapter = new TeacherGridViewAdapter(getActivity(), mList, TeacherGridViewAdapter
                .Flag.MY_TEACHER);
        gridView.setAdapter(mAdapter);
        addEmptyOrErrorLayout(rootView);
        mQavsdkControl = AVLibConfig.getQavsdkControl();

        refreshEmptyData();
        setListener();

        // Registered here and unregistered in onDestroy.
        AvManager.getInstance(getActivity()).registerTencentReceiver();

        getStudentInfo();
    }

    public void refreshEmptyData() {
        // Retry hides the error view, sets isFirstLoad again so the dialog reappears, and restarts
        // the whole chain from the profile; page is left as it was.
        empty_error_refresh_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empty_error_layout.setVisibility(View.GONE);
                isFirstLoad = true;
                getStudentInfo();
            }
        });
    }

    private void setListener() {
        ptr.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (!AccountUtils.getInstance(getActivity()).isNetworkAvailable()) {
                    // Offline, the pull ends with code 1 and nothing is requested; a finished
                    // request ends it with 0.
                    ptr.refreshFinish(1);
                } else {
                    // A refresh starts paging over and goes back through the profile, which then
                    // requests page 1.
                    page = 1;
                    hasMoreData = true;
                    getStudentInfo();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMoreData) {
                    getTeacherList();
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                // Config.teacher holds the selection for other screens; position indexes mList
                // because mList is the adapter's data.
                Config.teacher = mList.get(position);
                if (Config.teacher != null) {
                    startActivity(new Intent(getActivity(), TeacherInfoActivity.class)
                            .putExtra("teacher_id", Config.teacher.getId())
                            .putExtra("tag", "get_teacherInfo"));
                }
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {
                // The back-to-top button appears once the first visible position is 3 or more,
                // that is after scrolling past the first three items, and hides again above that.
                if (firstVisibleItem >= 3) {
                    toTop.setVisibility(View.VISIBLE);
                } else {
                    toTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getTeacherList() {
        // Both pulls are enabled again before each request, because an empty first page turns them
        // off.
        ptr.setPullUpEnable(true);
        ptr.setPullDownEnable(true);
        empty_error_layout.setVisibility(View.GONE);
        TeacherApi.getInstance(getActivity()).getFavoriteTeacherApi
                ("get_favorites_teachers", page, new IApiCallback<TeacherList>() {
                    @Override
                    public void onComplete(Result<TeacherList> result) {
                        // The dialog and the pull state are finished before the result is checked,
                        // so they end on success and on error alike.
                        DialogHelper.dismissProgressDialog();
                        ptr.refreshFinish(0);

                        // Runs once per fragment instance, on the first favorites response: it
                        // initializes the upgrade API and checks for a client upgrade; an
                        // exception from the API init is printed and does not stop the check.
                        if (isFirstStart) {
                            isFirstStart = false;
                            try {
                                ClientUpgradeApi.getInstance(getActivity()).initApi(new
                                        IApiCallback<Result>() {
                                    @Override
                                    public void onComplete(Result<Result> result) {
                                        //回调无需处理
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            CheckUpdate.checkClientUpgrade(getActivity(), false);
                        }
                        Logger.e("外教列表" + result);
                        // An error on a later page changes neither the list nor page, so the next
                        // load-more asks for the same page again.
                        if (result == null || result.isError()) {
                            if (page == 1) {
                                empty_error_layout.setVisibility(View.VISIBLE);
                                empty_error_msg.setText(getString(R.string.request_error));
                            }
                        } else {
                            if (page == 1) {
                                // Page 1 replaces the list: it is cleared here and then filled by
                                // loadNextPage.
                                mList.clear();
                                // An empty first page shows the empty state without the retry
                                // button, turns off both pulls and paging, and refreshes the
                                // adapter with the cleared list.
                                if (result.data.data.size() == 0) {
                                    empty_error_logo_iv.setImageResource(R.drawable.empty);
                                    empty_error_refresh_ll.setVisibility(View.GONE);
                                    empty_error_layout.setVisibility(View.VISIBLE);
                                    empty_error_msg.setText(R.string.have_no_collection_teacher);
                                    hasMoreData = false;
                                    ptr.setPullUpEnable(false);
                                    ptr.setPullDownEnable(false);
                                    mAdapter.refreshAdapter(mList);

                                    //没有收藏的老师时, 只通知一次显示全部老师
                                    if (SPUtil.get(getActivity(), "show_all", true)) {
                                        SPUtil.put(getActivity(), "show_all", false);
                                        getActivity().sendBroadcast(new Intent(TeacherFragment
                                                .ACTION_SHOW_ALL_TEACHER_FRAGMENT));
                                    }
                                } else {
                                    // A non-empty first page is added to the list and page moves
                                    // on to 2.
                                    loadNextPage(result);

                                    /**引导页*/
                                    if (!SPUtil.get(getActivity(), MenuTeachActivity
                                            .SP_MENU_TEACH_FIRST_START, false)) {
                                        startActivity(new Intent(getActivity(), MenuTeachActivity.class));
                                        SPUtil.put(getActivity(), MenuTeachActivity
                                                .SP_MENU_TEACH_FIRST_START, true);
                                    }
                                }
                            } else {
                                // An empty later page ends load-more but leaves pull-down on, so a
                                // refresh can still start over from page 1.
                                if (result.data.data.size() == 0) {
                                    ToastUtil.showToast(getActivity(), getString(R.string.have_no_more_teacher));
                                    hasMoreData = false;
                                    ptr.setPullUpEnable(false);
                                } else {
                                    loadNextPage(result);
                                    // Loading a second page also marks the guide and the show-all
                                    // notice as done, so neither one appears afterwards.
                                    SPUtil.put(getActivity(), MenuTeachActivity
                                            .SP_MENU_TEACH_FIRST_START, true);
                                    SPUtil.put(getActivity(), "show_all", false);
                                }
                            }
                        }
                    }
                });

    }

    private void loadNextPage(Result<TeacherList> result) {
        // page goes up before the items are added, and null entries are skipped; for example, 10
        // returned items with one null add 9 teachers and move page from 2 to 3.
        page++;
        for (int i = 0; i < result.data.data.size(); i++) {
            if (result.data.data.get(i) != null) {
                mList.add(result.data.data.get(i));
            }
        }
        mAdapter.refreshAdapter(mList);
    }

    public void getStudentInfo() {
        if (isFirstLoad) {
            isFirstLoad = false;
            DialogHelper.showProgressDialog(getActivity(), null);
        }

        empty_error_layout.setVisibility(View.GONE);
        ProfileApi.getInstance(getActivity()).getStudentInfo(ProfileApi.GET_STUDENT_INFO,
                new IApiCallback<Student>() {
                    @Override
                    public void onComplete(Result<Student> result) {
                        // On failure the error view with its retry button and error logo is shown,
                        // the list is left as it was and no teachers are requested.
                        if (result == null || result.isError() || result.data == null) {
                            DialogHelper.dismissProgressDialog();
                            empty_error_layout.setVisibility(View.VISIBLE);
                            empty_error_msg.setText(getString(R.string.request_error));
                            empty_error_refresh_ll.setVisibility(View.VISIBLE);
                            empty_error_logo_iv.setImageResource(R.drawable.error_logo);

                        } else {
                            // Stored globally before initStudentInfo runs, because that method
                            // reads Config.student for the user id.
                            Config.student = result.data;
                            initStudentInfo(Config.student);

                            // Teachers are requested only after the profile has loaded.
                            getTeacherList();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A flag kept in Config makes the next resume repeat the upgrade check, and it is then
        // cleared.
        if (Config.isPressInstallAPK) {
            CheckUpdate.checkClientUpgrade(getActivity(), false);
            Config.isPressInstallAPK = false;
        }

        // The first resume is skipped because initView already loads; once a list response has
        // arrived, each resume with a network connection reloads from page 1. If the first profile
        // request failed, resumes do not reload.
        if (!isFirstStart) {
            if (AccountUtils.getInstance(getActivity()).isNetworkAvailable()) {
                page = 1;
                hasMoreData = true;
                getStudentInfo();
            }
        }
    }

    public void loginXMPP() {
        // The service is started with event 0 only when there is no connection or it is not
        // connected; when offline, XMPPService.isFirstLogin is set to false first.
        if (XMPPService.getInstance().mConnection == null
                || !XMPPService.getInstance().mConnection.isConnected()) {
            if (!AccountUtils.getInstance(getActivity()).isNetworkAvailable()) {
                XMPPService.isFirstLogin = false;
            }
            Intent mServiceIntent = new Intent(getActivity(), XMPPService.class);
            mServiceIntent.putExtra("event", 0);
            getActivity().startService(mServiceIntent);
        }
    }

    public void initStudentInfo(Student student) {
        if (student != null) {
            // Exceptions from loginXMPP are logged and swallowed, so the student panel is still
            // filled.
            try {
                loginXMPP();
            } catch (Exception e) {
                Logger.e(e.toString());
                e.printStackTrace();
            }


            SPUtil.put(getActivity(), "user_id", Config.student.getUser_id());
            // These views are looked up in Config.mDragLayout, not in this fragment's layout, and
            // the balance view is also kept in Config.tv_chat_balance.
            TextView tv_student_name = (TextView) Config.mDragLayout.findViewById(R.id.tv_student_name);
            ImageView iv_sex = (ImageView) Config.mDragLayout.findViewById(R.id.iv_sex);
            TextView tv_level = (TextView) Config.mDragLayout.findViewById(R.id.tv_level);
            Config.tv_chat_balance = (TextView) Config.mDragLayout.findViewById(R.id.tv_chat_balance);
            TextView tv_learned_lessons = (TextView) Config.mDragLayout.findViewById(R.id.tv_learned_lessons);
            PorterShapeImageView iv_stu_avatar = (PorterShapeImageView) Config.mDragLayout.findViewById(R.id
                    .student_info_stu_avatar);

            tv_student_name.setText(student.getEnname());
            // Any sex value other than the BOY value shows the girl icon.
            if (student.getSex() == Teacher.Sex.BOY.getSex()) {
                iv_sex.setImageResource(R.drawable.boy);
            } else {
                iv_sex.setImageResource(R.drawable.girl);
            }
            tv_level.setText(getResources().getString(R.string.student_level, student.getLevel_id()));
            Config.tv_chat_balance.setText("￥" + student.getChat_balance());
            // The session count is turned into a string by concatenation, because
            // TextView.setText(int) would take the number as a resource id.
            tv_learned_lessons.setText(student.getLechat_statistics().getChat_sessions() + "");

            ImageUtil.loadImage(student.getAvatar(), iv_stu_avatar, R.drawable.stu_default_ava);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static list is emptied and the views unbound, then pending requests are canceled
        // using the same tags the two API calls were given.
        mList.clear();
        ButterKnife.unbind(this);
        AvManager.getInstance(getActivity()).unRegisterTencentReceiver();
        LeLiaoApp.getsInstance().cancelPendingRequests("get_favorites_teachers");
        LeLiaoApp.getsInstance().cancelPendingRequests(ProfileApi.GET_STUDENT_INFO);
    }
}
