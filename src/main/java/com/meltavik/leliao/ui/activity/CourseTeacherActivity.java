/*
 * Lists the teachers for one lesson in a three-column grid under a header showing the lesson's
 * title and duration. initViews reads the lesson id and asks the presenter for the lesson;
 * showLesson stores it and requests the current teacher page of the lesson's course. showTeachers
 * then replaces or extends the adapter depending on page. Refresh, load-more and search do nothing
 * until the lesson has arrived, and a StateView switches among loading, empty and content.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.GridDividerDecoration;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.customview.recyclerview.listener.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager2;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.activity.call.manager.CallManager;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks.ItemClickListener;
import com.meltavik.leliao.ui.adapter.TeacherAdapter;
import com.meltavik.leliao.ui.view.CourseTeacherView;
import com.meltavik.leliao.ui.presenter.CourseTeacherPresenter;
import com.meltavik.leliaolib.entity.LessonEntity;
import com.meltavik.leliaolib.entity.TeacherEntity;
import com.meltavik.leliaolib.util.ConversationType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CourseTeacherActivity extends BaseSwipeTitleLoadActivity implements OnItemClickListener, ItemClickListener, CourseTeacherView {

    /**
     * Starts at 1, is reset by refresh and retry, and is incremented before each load-more;
     * showTeachers reads it to choose replacing or appending.
     */
    private int page = 1;
    @Inject
   CourseTeacherPresenter teacherPresenter;
    /**
     * Read from the KEY_LESSON_ID extra, 0 when absent.
     */
    private int lessonId;
    TeacherAdapter teacherAdapter;
    RecyclerManager2 recyclerManager;
    StateView stateView;

    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.llRecycleContent)
    LinearLayout llRecycleContent;

    /**
     * Inflated once; null means the header has not been added yet.
     */
    private View headerView;
    private HeadViewHolder headHolder;
    /**
     * Null until showLesson, and refresh, load-more and search check it before acting.
     */
    private LessonEntity lesson;
    private List<String> imagePaths;

    public static void start(Context context, int lessonId) {
        context.startActivity(new Intent(context, CourseTeacherActivity.class)
                .putExtra("KEY_LESSON_ID", lessonId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_course_teacher;
    }

    /**
     * Non-static so viewPic can read lesson and imagePaths and use the activity's context and
     * toast.
     */
    class HeadViewHolder {
        @BindView(R.id.tvCourseTeacherName)
        TextView tvCourseName;
        @BindView(R.id.tvCourseTeacherTime)
        TextView tvLessonTime;

        public HeadViewHolder(View view){
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tvCourseTeacherViewPic)
        void viewPic(){
            // A non-empty image list from the lesson's files opens the image viewer; an empty one
            // shows a toast.
            imagePaths = CallManager.getInstance().getImageUrls(lesson.files);
            if (lesson != null && imagePaths.size() != 0) {
                ViewCourseImageActivity.start(context, (ArrayList<String>) imagePaths);
            }else{
                showToast(getString(R.string.no_course_image));
            }
        }
    }
    private void addHeader() {
        // The header is added at most once; its text is filled only if the lesson is already
        // known, with lesson_time divided by 60 before rounding.
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.header_topic_teacher, recyclerView, false);
            recyclerManager.addHeader(headerView);
            headHolder = new HeadViewHolder(headerView);
            if (lesson != null) {
                headHolder.tvCourseName.setText(lesson.title);
                String univdesry = String.format(context.getString(R.string.course_teacher_lesson_time), (Math.round(lesson.lesson_time/60)));
                headHolder.tvLessonTime.setText(univdesry);
            }

        }
    }

    @Override
    protected void initViews() {
        teacherPresenter.attachView(this);
        lessonId= getIntent().getIntExtra("KEY_LESSON_ID",0);
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.teacher_search), null, null,null);
        // Wraps the content container and list so the presenter callbacks below can switch among
        // loading, empty and content.
        stateView = new StateView(context,llRecycleContent,recyclerView);
        stateView.setEmptyText(getString(R.string.avchat_no_course_teacher));
        stateView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry resets to page 1 and reloads the lesson, and its arrival triggers the
                // teacher request.
                page = 1;
                teacherPresenter.loadLesson(lessonId);
            }
        });
        teacherAdapter = new TeacherAdapter(context,1);
        recyclerManager = new RecyclerManager().setup(teacherAdapter,new GridLayoutManager(context,3));
        recyclerManager.setMode(RecyclerMode.BOTH).setListener(this).attachTo(recyclerView,context);
        recyclerView.addItemDecoration(new GridDividerDecoration(context));
        teacherAdapter.setItemClickListener(this);
        teacherPresenter.loadLesson(lessonId);

    }
    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @Override
    public void attachView() {
        teacherPresenter.attachView(this);
    }

    @Override
    public void onDataLoading() {
        stateView.showLoading();
    }

    @Override
    public void onDataLoaded() {
        stateView.showContent();
    }

    @Override
    public void onDataEmpty() {
        stateView.showEmpty();
    }

    @Override
    public void onLoadComplete() {
        stateView.hideLoading();
    }

    @Override
    public void onRefresh() {
        if (lesson != null) {
            // Refresh returns to BOTH, undoing a TOP left by onNoMoreData, and restarts at page 1.
            recyclerManager.setMode(RecyclerMode.BOTH);
            page = 1;
            teacherPresenter.loadTeachers(page, lesson.course_id);
        }
    }

    @Override
    public void onLoadMore() {
        if (lesson != null) {
            // page is advanced before the request, so showTeachers sees a value above 1 and
            // appends.
            page ++;
            teacherPresenter.loadTeachers(page, lesson.course_id);
        }
    }

    @Override
    public void onNoMoreData() {
        recyclerManager.setMode(RecyclerMode.TOP);
    }

    @Override
    public void stopRefreshing() {
        recyclerView.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        teacherPresenter.detachView();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is skipped and the rest are shifted by one, so position 3 opens the teacher
        // at adapter index 2.
        if (position != 0) {
            // The teacher page in the build is the OLD one, opened by its extras.
            startActivity(new Intent(context, TeacherInfoActivity.class)
                    .putExtra("teacher_id", teacherAdapter.getItem(position - 1).id).putExtra("tag", "get_teacherInfo"));
        }
    }

    @Override
    public void showLesson(LessonEntity lesson) {
        this.lesson = lesson;
        if (tvTitleTitle != null) {
            tvTitleTitle.setText(this.lesson.course.title);
        }
        // Uses the current page, which is 1 on first load and after a retry.
        teacherPresenter.loadTeachers(page, lesson.course_id);
    }

    @Override
    public void showTeachers(List<TeacherEntity> teachers) {
        // The header is added only when the first page has teachers; later pages only append.
        if (page == 1) {
            if (teachers.size() > 0) {
                addHeader();
            }
            teacherAdapter.setData(teachers);
        } else {
            teacherAdapter.addData(teachers);
        }
    }

    @OnClick(R.id.tvTitleRight)
    public void searchClick(View view) {
        // Search opens only once the lesson has loaded, and no lesson data is passed to it.
        if (lesson != null) {
            startActivity(new Intent(context, SearchActivity.class));
        }
    }
}
