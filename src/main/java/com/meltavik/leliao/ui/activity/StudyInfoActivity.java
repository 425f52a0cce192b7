/*
 * Shows a student's profile screen: a header with avatar, name, level, sex icon, chat statistics
 * and up to five courses, above a paged list of teacher feedback. Loading runs as a chain of
 * StudyInfoPresenter callbacks. A refresh calls loadStudent, and onStudentLoaded fills the header
 * and requests courses. onCoursesLoaded or onCoursesEmpty then resets page to 1 and requests
 * feedback, and onFeedbackLoaded fills the list and advances page. initViews must run first,
 * because it injects the presenter, builds the header ViewHolder and decides whose profile is
 * shown.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.FullyLinearLayoutManager;
import com.meltavik.leliao.customview.recyclerview.adapter.listener.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.customview.shapimageview.PorterShapeImageView;
import com.meltavik.leliao.ui.activity.chat.ChatActivity;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliao.ui.adapter.CourseAdapter2;
import com.meltavik.leliao.ui.adapter.TeacherFeedbackAdapter;
import com.meltavik.leliao.ui.fragment.ImagePreviewDialog;
import com.meltavik.leliao.ui.presenter.StudyInfoPresenter;
import com.meltavik.leliao.ui.view.StudyInfoView;
import com.meltavik.leliao.util.DateUtil;
import com.meltavik.leliao.util.DensityUtil;
import com.meltavik.leliao.util.ImageLoader;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliaolib.entity.LechatStatisticsEntity;
import com.meltavik.leliaolib.entity.StuCollCourseEntity;
import com.meltavik.leliaolib.entity.StudentEntity;
import com.meltavik.leliaolib.entity.TeacherEntity;
import com.meltavik.leliaolib.entity.TeacherFeedback;
import com.meltavik.leliaolib.entity.base.PageData;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StudyInfoActivity extends BaseTitleLoadRecyclerActivity implements StudyInfoView {

    @Inject
    UserSession userSession;
    @Inject
    StudyInfoPresenter presenter;
    /**
     * Feedback list below the header; replaced when page is 1 and appended to on later pages.
     */
    private TeacherFeedbackAdapter adapter3;
    /**
     * Next feedback page to request; reset to 1 by both course callbacks and raised only in
     * onFeedbackLoaded.
     */
    private int page = 1;
    /**
     * Student shown in the header. On the user's own profile it starts as the session student;
     * otherwise it stays null until onStudentLoaded.
     */
    private StudentEntity student;
    private ViewHolder viewHolder;
    /**
     * True when the signed-in student's own profile is shown; this hides the chat button and
     * enables the one-time save in onFeedbackLoaded.
     */
    private boolean isSelf = false;
    /**
     * Taken from the intent extra. On the user's own profile it is replaced by the session
     * student's user id, so loadStudent never receives 0.
     */
    private int userId;
    private View headerView;
    private FragmentActivity activity;
    /**
     * Limits the save-and-broadcast to once per activity instance, even though every refresh
     * re-runs the whole loading chain.
     */
    private boolean hasSentUpdate = false;

    /**
     * No user_id extra is added, so initViews reads 0 and treats the screen as the user's own
     * profile.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StudyInfoActivity.class));
    }
    /**
     * The "user_id" extra is read in initViews; without it the id is 0, which means own profile.
     */
    public static void startWithUserId(Context context, int userId) {
        context.startActivity(new Intent(context, StudyInfoActivity.class).putExtra("user_id", userId));
    }
    @Override
    public void onStudentLoaded(StudentEntity student) {
        // A null result keeps the previous header and does not start the course and feedback
        // requests.
        if(student!=null){
            this.student = student;
            refreshUserInfo();
        }
    }

    /**
     * Writes the current student into the header and title, then continues the chain by requesting
     * course page 1; requires student to be non-null.
     */
    private void refreshUserInfo() {
        ImageLoader.loadImage(this, student.getAvatar_thumb(),
                viewHolder.ivAvatar, R.mipmap.stu_default_ava, false);
        viewHolder.tvName.setText(student.getEnname());
        tvTitleTitle.setText(student.getEnname());
        LechatStatisticsEntity entity = student.lechat_statistics;
        // When statistics are absent, the total time, today's time and check-in views keep their
        // previous text.
        if (entity != null) {
            DateUtil.setDuration(entity.getChat_time(), viewHolder.tvTotalChatTime, viewHolder.tvTotalTimeUnit);
            DateUtil.setDuration(entity.getChat_time_today(), viewHolder.tvChatMin, viewHolder.tvTodayTimeUnit);
            viewHolder.tvSignDay.setText("" + entity.getTotal_checkin_days());
        }
        // Made visible first because a previously shown student with level 0 may have hidden it.
        viewHolder.tvLevel.setVisibility(View.VISIBLE);
        // Level ids 1, 2 and 3 map to three fixed labels; 0 or any other value hides the label
        // entirely.
        switch (student.getSelf_level_id()) {
            case 1:
                viewHolder.tvLevel.setText("初级");
                break;
            case 2:
                viewHolder.tvLevel.setText("中级");
                break;
            case 3:
                viewHolder.tvLevel.setText("高级");
                break;
            case 0:
            default:
                viewHolder.tvLevel.setVisibility(View.GONE);
        }
        // Sex 2 and 1 pick the girl and boy icons. Any other value clears the left drawable, so an
        // icon from an earlier load does not remain.
        if (student.getSex() == 2) {
            viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.girl, 0, 0, 0);
        } else if (student.getSex() == 1) {
            viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.boy, 0, 0, 0);
        } else {
            viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0);
        }
        // Courses are requested only here, after the student is known, because the request needs
        // the student id.
        presenter.loadCourses(student.getId(),1);
    }


    @Override
    public void onFeedbackLoaded(PageData<TeacherFeedback> pageData) {
        // Counted before entries are filtered out below.
        int received = pageData.data.size();
        // Drops entries without a teacher in place, stepping i back after each removal so the
        // element shifted into slot i is checked too. Example: [A, x, y, B] where x and y lack
        // teachers: removing x at i=1 leaves [A, y, B], i goes back to 0 and then 1, y is removed,
        // and the result is [A, B].
        for (int i = 0; i < pageData.data.size(); i++) {
            if (pageData.data.get(i).getTeacher() == null) {
                pageData.data.remove(i);
                i--;
            }
        }
        // Page 1 replaces the list, so a refresh does not duplicate rows; later pages append.
        if (page == 1) {
            adapter3.setData(pageData.data);
        } else {
            adapter3.addData(pageData.data);
        }
        // Counted before filtering. A page whose entries all lacked a teacher still advances
        // page, so the next load-more asks for the following one.
        if (received > 0) {
            page++;
        }
        // Own profile: store the refreshed student once and notify other screens
        if(student!=null&&isSelf&&!hasSentUpdate){
            // Set before saving so later refreshes skip this block.
            hasSentUpdate=true;
            userSession.saveStudent(student);
            context.sendBroadcast(new Intent("action_update_stu_info"));
            presenter.updateStudent(student);
        }
    }

    @Override
    public void onCoursesLoaded(List<StuCollCourseEntity> courses) {
        // The course section is shown on every result; hiding it happens only in onCoursesEmpty.
        viewHolder.llStudyCourse.setVisibility(View.VISIBLE);
        // Only the first five courses are shown, and the "more" link appears when there are more.
        // Example: 7 courses show 5 with the link, while exactly 5 show all 5 without it.
        if(courses.size()>5){
            courses=courses.subList(0,5);
            viewHolder.tvMoreCourse.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvMoreCourse.setVisibility(View.GONE);
        }
        viewHolder.courseAdapter.setData(courses);
        // Resetting page makes the next feedback result replace the list instead of appending to
        // it.
        page = 1;
        presenter.loadFeedback(student.getId(), page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_study_info;
    }

    @Override
    protected void initViews() {
        // Injection must come before attachView and before any use of presenter or userSession
        // below.
        activityComponent.inject(this);
        activity=this;
        presenter.attachView(this);
        tvTitleTitle.setText("");
        // 0 when the extra is absent, which is treated as the user's own profile below.
        userId = getIntent().getIntExtra("user_id", 0);
        adapter3 = new TeacherFeedbackAdapter(this, new ArrayList<TeacherFeedback>());
        recyclerManager = new RecyclerManager();
        // The header is inflated without a parent and bound through ViewHolder before being added
        // to the recycler as its header view.
        headerView = View.inflate(this, R.layout.act_study_info_header, null);
        viewHolder = new ViewHolder(headerView);
        // 350 dp is converted to pixels for the current screen density before being passed along
        // with the header.
        bindScrollTitle(headerView, DensityUtil.dp2px(this, 350));
        // BOTH enables pull-to-refresh and load-more. A refresh restarts the whole chain from
        // loadStudent, while load-more asks only for the current feedback page.
        recyclerManager.create(adapter3, new LinearLayoutManager(context)).setMode(RecyclerMode.BOTH).addHeaderView(headerView
        ).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadStudent(userId);
            }

            @Override
            public void onLoadMore() {
                presenter.loadFeedback(student.getId(), page);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // Rows without a teacher are ignored; the filter in onFeedbackLoaded normally
                // removes them already.
                TeacherEntity teacher = adapter3.getItem(position).getTeacher();
                if (teacher != null) {
                    TeacherFeekbackActivity.start(context, teacher, student, adapter3.getItem(position).getTotal());
                }
            }
        }).attachTo(recyclerView, context);
        // Runs while isSelf is still false, so the white chat icon is set here and then cleared
        // again below if this is the user's own profile.
        showTransparentTitle();
        // Own profile when no id was passed or the id equals the signed-in user's id; in that case
        // userId is replaced so refreshes load the session student.
        if (userId == 0 || userSession.getStudent().getUser_id().equals(userId)) {
            isSelf = true;
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            student = userSession.getStudent();
            userId = student.getUser_id();
        } else {
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.student_info_msg_white, 0, 0, 0);
        }
        // Starts the first load; everything after that is driven by the presenter callbacks.
        recyclerView.startRefresh();
    }

    /**
     * Non-static inner class, so its listeners read the activity's context, activity and current
     * student at click time, not at bind time.
     */
    public class ViewHolder {
        @BindView(R.id.iv_avatar)
        PorterShapeImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_checkin_25_days)
        TextView tvCheckin25Days;
        @BindView(R.id.tv_checkin_25_days_num)
        TextView tvCheckin25DaysNum;
        @BindView(R.id.tv_sign_day)
        TextView tvSignDay;
        @BindView(R.id.tv_chat_min)
        TextView tvChatMin;
        @BindView(R.id.tv_today_time_unit)
        TextView tvTodayTimeUnit;
        @BindView(R.id.tv_total_chat_time)
        TextView tvTotalChatTime;
        @BindView(R.id.tv_total_time_unit)
        TextView tvTotalTimeUnit;
        @BindView(R.id.rvStudyCourse)
        RecyclerView rvStudyCourse;
        @BindView(R.id.llStudyCourse)
        LinearLayout llStudyCourse;
        @BindView(R.id.tvMoreCourse)
        TextView tvMoreCourse;
        CourseAdapter2 courseAdapter;

        ViewHolder(View view) {
            // Binding has to happen first because rvStudyCourse and tvMoreCourse are used right
            // after.
            ButterKnife.bind(this, view);
            rvStudyCourse.setLayoutManager(new FullyLinearLayoutManager(context));
            courseAdapter = new CourseAdapter2(context, R.layout.item_course, 1);
            rvStudyCourse.setAdapter(courseAdapter);
            courseAdapter.setOnItemClickListener(new AdapterCallbacks.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    StuCollCourseEntity data = (StuCollCourseEntity) courseAdapter.getItem(position);
                    // Opens the course detail using the record's course id and the nested course
                    // title.
                    CourseInfoActivity.start(context,data.course_id,data.course.title);
                }
            });
            tvMoreCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full course list for the student currently shown.
                    StudyCourseActivity.start(context, student.getId());
                }
            });
        }

        @OnClick(R.id.iv_avatar)
        public void onCLick() {
            // Previews the full avatar only when one exists; the header itself shows avatar_thumb.
            if (student.getAvatar() != null) {
                ImagePreviewDialog.show(activity,student.getAvatar());
            }
        }
    }

    @OnClick({R.id.tvTitleRight})
    public void onButterClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleRight:
                // Chat opens only for another student's profile, and only after it has loaded. The
                // user id is turned into a string account for a P2P session.
                if (student != null && !isSelf)
                    ChatActivity.start(context, student.getUser_id() + "", SessionTypeEnum.P2P);
                break;
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onLoadFinished() {
        // Ends the refresh or load-more indicator once a presenter request finishes.
        recyclerView.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the activity is torn down, so late presenter results are not
        // delivered to a destroyed screen.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void showTransparentTitle() {
        super.showTransparentTitle();
        // Over a transparent title the chat icon is white and over an opaque one it is gray; the
        // user's own profile keeps no icon in either state.
        if (!isSelf) {
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.student_info_msg_white), null, null, null);
        }
    }

    @Override
    protected void showOpaqueTitle() {
        super.showOpaqueTitle();
        if (!isSelf) {
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.student_info_msg_gray), null, null, null);
        }
    }

    @Override
    public void onCoursesEmpty() {
        viewHolder.llStudyCourse.setVisibility(View.GONE);
        page = 1;
        presenter.loadFeedback(student.getId(), page);
    }


}
