/*
 * Shows the logged-in student's study figures: avatar, English name, total and today's chat time,
 * check-in days and session count, plus links to wallet, card, package, settings and course
 * records. getStudent requests the profile from ProfileApi and stores the result in the shared
 * Config.student. initStudentInfo fills the views from that shared object, both after a fetch and
 * on every onResume. Pull-to-refresh reruns the same fetch. After a successful response, a
 * one-time guide screen is launched, gated by a SharedPreferences flag.
 */
package com.meltavik.leliao.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.ui.activity.CourseRecordActivity;
import com.meltavik.leliao.ui.activity.ViewImageActivity;
import com.meltavik.leliao.ui.activity.MyCardActivity;
import com.meltavik.leliao.ui.activity.MyPackageActivity;
import com.meltavik.leliao.ui.activity.MyWalletActivity;
import com.meltavik.leliao.ui.activity.SystemSettingActivity;
import com.meltavik.leliao.ui.activity.WebActivity;
import com.meltavik.leliao.ui.activity.courseHelp.StudyCenterTeachActivity;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.utils.ToastUtil;

/**
 * 学习中心界面
 */

public class StudyCenterFragment extends BaseFragment {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private boolean isFirstLoad = true;// 是否第一次加载
    private boolean isRefreshing = false;// 是否正在刷新

    @Bind(R.id.study_center_total_time)
    TextView total_time;// 视频总时长

    @Bind(R.id.study_center_name)
    TextView name;// 英文名

    @Bind(R.id.study_center_sign_days)
    TextView sign_days;// 签到天数

    @Bind(R.id.study_center_today_min)
    TextView today_min;// 今日学习

    @Bind(R.id.study_center_course_record_num)
    TextView record_num;// 学习记录数量

    @Bind(R.id.tv_today_time_unit)
    TextView tv_today_time_unit;// 今天的时间单位

    @Bind(R.id.tv_total_time_unit)
    TextView tv_total_time_unit;//总时间单位

    /*************
     * study center layout form top to bottom
     ***********/

    @Bind(R.id.iv_avatar)
    PorterShapeImageView iv_stuAvatar;// 学生头像

    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.ll_avatar)
    LinearLayout ll_avatar;
    @Bind(R.id.ll_time)
    LinearLayout ll_time;

    @Bind(R.id.study_center_course_record_rl)
    RelativeLayout study_center_course_record_rl;

	/**
	 * The drawer itself is owned by BaseFragment; this only asks it to open.
	 */
	@OnClick(R.id.menu_icon)
	void openMenu() {
		openDrawerLayout();
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.study_center_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: getStudent's callback and addListener both use swipe_refresh,
        // which is null until bound.
        ButterKnife.bind(this, view);
	    // lazyLoad only calls getStudent, so a fetch starts every time the view is created.
	    lazyLoad();
        addListener();
    }

    private void addListener() {

        // A pull gesture starts the spinner and refetches. The spinner is stopped in the request
        // callback through setRefreshing(false) on every outcome once the view is still bound.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStudent();
            }
        });
    }

    /**
     * 初始化上面 总时长、今天的时长、英文名、签到天数这些信息
     */
    private void initStudentInfo() {
        // Every read goes through Config.student, so callers must make sure it is non-null first;
        // getStudent and onResume both check.
        ImageUtil.loadImage(Config.student.getAvatar(), iv_stuAvatar, R.drawable.stu_default_ava);

        // 时间，有可能是分钟，有可能是秒
        CommonUtils.setTimeAndUnit(Config.student.getLechat_statistics().getChat_time(), total_time, tv_total_time_unit);
        // setTimeAndUnit writes the number into the first view and the matching unit into the
        // second, so each figure uses its own pair of views.
        CommonUtils.setTimeAndUnit(Config.student.getLechat_statistics().getChat_time_today(), today_min, tv_today_time_unit);

        // Appending "" turns the number into text, so the CharSequence overload of setText is used
        // rather than the one taking a resource id.
        sign_days.setText(Config.student.getLechat_statistics().getCheckin_days() + "");
        name.setText(Config.student.getEnname());
        record_num.setText(Config.student.getLechat_statistics().getChat_sessions() + "");
    }

    @Override
    protected void lazyLoad() {
            getStudent();
    }

	@OnClick(R.id.ll)
	void llClick() {

	}

    @OnClick(R.id.iv_avatar)
    void studentInfo() {

        // Config.student stays null until a fetch succeeds with data, so tapping the avatar before
        // then does nothing.
        if (Config.student != null)
            startActivity(new Intent(getActivity(), ViewImageActivity.class).putExtra(Config.VIEW_IMAGE_STRING, Config.student.getAvatar()));

    }

    @OnClick(R.id.study_center_course_record_rl)
    void courseRecord() {
        startActivity(new Intent(getActivity(), CourseRecordActivity.class));
    }

    @OnClick(R.id.study_center_sign_help)
    void signHelp() {
        // The web page address comes from Config.checkin and is passed under the "web_url" key.
        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("web_url", Config.checkin));
    }

    @OnClick(R.id.tvSetting)
    void setting() {
        startActivity(new Intent(getActivity(), SystemSettingActivity.class));
    }

    @OnClick(R.id.llMyWallet)
    void myWallet() {
        startActivity(new Intent(getActivity(), MyWalletActivity.class));
    }

    @OnClick(R.id.llMyCard)
    void myCard() {
        MyCardActivity.start(getActivity());
    }

    @OnClick(R.id.llMyPackage)
    void myPackage() {
        // Opens the package screen with a level argument of -1.
        MyPackageActivity.launchWithLevel(getActivity(), -1);
    }

    /********************  get data from server********************/

    private void getStudent() {
        // The dialog is shown before the request, and every path in onComplete dismisses it,
        // including the early return for an unbound view.
        DialogHelper.showProgressDialog(getActivity(), null);
        ProfileApi.getInstance(getActivity()).getStudentInfo(ProfileApi.GET_STUDENT_INFO, new IApiCallback<Student>() {
            @Override
            public void onComplete(Result<Student> obj) {
                // After onDestroy the views are unbound: only the dialog is closed.
                if (swipe_refresh == null) {
                    DialogHelper.dismissProgressDialog();
                    return;
                }
                swipe_refresh.setRefreshing(false);
                DialogHelper.dismissProgressDialog();
                // A null result is treated as a network failure and shows the net_not_well
                // message. An error result shows the server's own error_msg.
                if (obj == null) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.net_not_well));
                } else if (obj.isError()) {
                    ToastUtil.showToast(getActivity(), obj.error_msg);
                } else {
                    // The shared student is replaced even when the response carries no data. In
                    // that case the guide still runs, with a session count of 0.
                    Config.student = obj.data;
                    if (Config.student == null) {
                        startTeachActivity(0);
                    } else {
                        initStudentInfo();
                        // The guide receives the student's chat session count as "num", the same
                        // value shown in record_num.
                        startTeachActivity(Config.student.getLechat_statistics().getChat_sessions());
                    }
                }
            }
        });
    }

    /**
     * 启动引导
     */
    private void startTeachActivity(int num) {
        // The flag defaults to false, so the guide opens only while it has never been set. It is
        // set to true right after launching, so later fetches skip it.
        if (!SPUtil.get(getActivity(), StudyCenterTeachActivity.SP_STUDY_CENTER_FIRST_START, false)) {
            // The second element of the course-record row's location array is passed to the guide
            // as "height".
            int height = CommonUtils.getViewLocation(study_center_course_record_rl)[1];
            startActivity(new Intent(getActivity(), StudyCenterTeachActivity.class)
                    .putExtra("height", height)
                    .putExtra("num", num));
            SPUtil.put(getActivity(), StudyCenterTeachActivity.SP_STUDY_CENTER_FIRST_START, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbinding, a late request callback sees swipe_refresh as null and only closes the
        // dialog.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the views from the cached student on each return, so changes made elsewhere to
        // Config.student show without a new fetch.
        if (Config.student != null)
            initStudentInfo();

        // These four containers are reset to white on every resume.
        relativeLayout.setBackgroundColor(Color.WHITE);
        ll_avatar.setBackgroundColor(Color.WHITE);
        ll_time.setBackgroundColor(Color.WHITE);
        study_center_course_record_rl.setBackgroundColor(Color.WHITE);
    }
}
