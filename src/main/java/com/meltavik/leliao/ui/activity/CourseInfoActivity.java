/*
 * Shows one course: a header with cover, description, duration, rating, a favourite button and a
 * lesson list, above a pageable list of comments. initViews reads the intent extras, builds the
 * comment list with the header inflated into it, and asks the presenter for the course. The
 * presenter answers through showCourseInfo, which fills the header and, for a course not flagged
 * new, restarts comment paging at page 1. The favourite button disables itself while an add or
 * remove is pending, and a presenter success or failure callback re-enables it.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.ExpandableTextView;
import com.meltavik.leliao.customview.recyclerview.listener.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.activity.common.ShareActivity;
import com.meltavik.leliao.ui.activity.common.model.SocialShareScene;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks.ItemClickListener;
import com.meltavik.leliao.ui.adapter.CourseCommentAdapter;
import com.meltavik.leliao.ui.adapter.CourseLessonAdapter;
import com.meltavik.leliao.ui.view.CourseInfoView;
import com.meltavik.leliao.ui.presenter.CourseInfoPresenter;
import com.meltavik.leliao.util.DensityUtil;
import com.meltavik.leliao.util.ImageLoader;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliao.util.dialog.DialogUtil;
import com.meltavik.leliao.util.event.CourseFavoriteEvent;
import com.meltavik.leliaolib.entity.CourseCommentEntity;
import com.meltavik.leliaolib.entity.CourseInfoEntity;
import com.meltavik.leliaolib.entity.LessonEntity;
import com.meltavik.leliaolib.entity.base.PageData;
import com.meltavik.leliaolib.util.AppEventBus;

import java.util.ArrayList;

import javax.inject.Inject;

public class CourseInfoActivity extends BaseTitleLoadRecyclerActivity implements CourseInfoView {

    @Inject
    CourseInfoPresenter courseInfoPresenter;

    @Inject
    UserSession userInfoManager;
    /**
     * Read from the intent with -1 as default, and that value is still passed to the presenter
     * when the extra is absent.
     */
    private int courseId;
    /**
     * When true, showCourseInfo hides the favourite button and comment area, sets the list to
     * NONE, and requests no comments.
     */
    private boolean isNewCourse;
    /**
     * Next comment page to request: showCourseInfo sets it to 1 and each showComments increments
     * it, so after page 1 arrives load-more asks for page 2.
     */
    private int commentPage = 0;

    private HeadViewHolder headHolder;
    /**
     * Null until the first showCourseInfo; favouriteCourse and shareCourse do nothing while it is
     * null, and setFavoriteState writes is_favorite back into it.
     */
    private CourseInfoEntity courseInfo;

    /**
     * start opens the page for a regular course; startNew also carries the is_new flag that
     * initViews reads into isNewCourse.
     */
    public static void start(Context context, int courseId, String courseName) {
        context.startActivity(new Intent(context, CourseInfoActivity.class)
                .putExtra("courseId", courseId).putExtra("course_name", courseName));
    }
    public static void startNew(Context context, int courseId, String courseName, boolean isNewCourse) {
        context.startActivity(new Intent(context, CourseInfoActivity.class)
                .putExtra("courseId", courseId).putExtra("course_name", courseName).putExtra("is_new", isNewCourse));
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_courseinfo;
    }

    @Override
    protected void initViews() {
        this.courseId = getIntent().getIntExtra("courseId", -1);
        this.isNewCourse = getIntent().getBooleanExtra("is_new", false);
        String courseName = getIntent().getStringExtra("course_name");
        tvTitleTitle.setText(courseName);
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_white_share_selector, 0, 0, 0);
        showTransparentTitle();
        courseInfoPresenter.attachView(this);
        adapter = new CourseCommentAdapter(context, new ArrayList<CourseCommentEntity>());
        recyclerManager = new RecyclerManager();
        // Inflated with recyclerView as parent only for layout params, not attached;
        // RecyclerManager then adds it as a header row above the comments.
        View headerView = LayoutInflater.from(context).inflate(R.layout.act_courseinfo_header, recyclerView, false);
        // BOTH allows pull-to-refresh and load-more; refresh reloads the whole course, which
        // brings commentPage back to 1 once showCourseInfo runs, while load-more requests
        // commentPage.
        recyclerManager.setup(adapter, new LinearLayoutManager(context)).setMode(RecyclerMode.BOTH)
                .addHeader(headerView)
                .setListener(new OnItemClickListener() {
                    @Override
                    public void onRefresh() {
                        loadCourse(courseId);
                    }

                    @Override
                    public void onLoadMore() {
                        courseInfoPresenter.loadComments(courseId, commentPage);
                    }
                })
                .attachTo(recyclerView, context);
        // Passes the header and a 180 dp distance, converted to pixels, to the base class's
        // scroll-driven title handling.
        bindScrollTitle(headerView, DensityUtil.dp2px(this, 180) );
        // A zero change duration makes updated rows redraw immediately instead of animating the
        // change.
        recyclerView.getRecycler().getItemAnimator().setChangeDuration(0);

        // The holder must exist before loadCourse, because showCourseInfo, fillCourseInfo and
        // setFavoriteState write into its views.
        headHolder = new HeadViewHolder(headerView);
        courseInfoPresenter.bindTitle(tvTitleTitle);
        loadCourse(courseId);
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @Override
    public void attachView() {
        courseInfoPresenter.attachView(this);
    }

    @Override
    public void onNoMoreData() {
        // Set when the presenter reports the last comment page; showCourseInfo and nothing else
        // puts the list back to BOTH.
        recyclerManager.setMode(RecyclerMode.TOP);
    }

    @Override
    public void stopRefreshing() {
        recyclerView.finishRefresh();
    }

    /**
     * Non-static so its listeners can use the activity's context, courseId, courseInfo, presenter
     * and toast helpers.
     */
    class HeadViewHolder {
        CourseLessonAdapter courseAdapter;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.micro_course_etv_detail)
        ExpandableTextView tvCourseDetail;
        @BindView(R.id.ivCourseCover)
        ImageView ivCourseCover;
        @BindView(R.id.tvCourseTime)
        TextView tvCourseTime;
        @BindView(R.id.rbCourseScore)
        RatingBar rbCourseScore;
        @BindView(R.id.tvCourseCommentCount)
        TextView tvCourseCommentCount;
        @BindView(R.id.tvCourseFav)
        TextView tvCourseFav;
        @BindView(R.id.tvScore)
        TextView tvScore;
        @BindView(R.id.ll_course)
        LinearLayout ll_course;

        public HeadViewHolder(View view) {
            // Binding must come first, since the lesson adapter and listeners below use the bound
            // views.
            ButterKnife.bind(this, view);
            //课程数据
            courseAdapter = new CourseLessonAdapter(context, new ArrayList<LessonEntity>());
            recyclerView.setAdapter(courseAdapter);
            courseAdapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    LessonEntity lessonEntity = courseAdapter.getItem(position);

                    // Lessons branch on progress: -1 only shows a toast, 1 asks for confirmation
                    // before opening the teacher list, and any other value opens it directly.
                    if (lessonEntity.progress == -1) {
                        showToast(getString(R.string.time_not_enough));
                    }else  if (lessonEntity.progress== 1) {
                        DialogUtil.createConfirmDialog(context,
                                getString(R.string.prompt), getString(R.string.time_enough), getString(R.string.ok),
                                getString(R.string.cancel), false, new DialogUtil.DialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        openTeacher(position);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                }).show();
                    }else{
                        openTeacher(position);
                    }
                }
            });



            tvCourseDetail.setOnExpandStateChangeListener(new ExpandableTextView.ExpandStateChangeListener() {
            });

        }

        private void openTeacher(int position) {
            // Opens CourseTeacherActivity with this lesson's id, which that page reads as its
            // lesson id extra.
            LessonEntity courseInfo = courseAdapter.getItem(position);
            CourseTeacherActivity.start(context,courseInfo.id);
        }

        @OnClick(R.id.tvCourseFav)
        void favouriteCourse() {
            // The button stays unclickable until setFavoriteState or a failure callback re-enables
            // it, so a second request cannot start while one is pending.
            tvCourseFav.setClickable(false);
            if (courseInfo != null) {
                // is_favorite 0 means not favourited, so a click adds when 0 and removes for any
                // other value.
                if (courseInfo.is_favorite == 0) {
                    courseInfoPresenter.addFavorite(courseId);
                } else {
                    courseInfoPresenter.removeFavorite(courseId);
                }
            }
        }
    }

    private void fillCourseInfo(CourseInfoEntity courseInfoEntity){
        if (courseInfoEntity != null) {

            tvTitleTitle.setText(courseInfoEntity.title);
            // The lesson list gets its layout manager here rather than in the holder, so lessons
            // only lay out once course info has arrived.
            headHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));

            ImageLoader.display(context,courseInfoEntity.cover, headHolder.ivCourseCover,
                    R.mipmap.courseinfo_def_cover);

            headHolder.courseAdapter.setData(courseInfoEntity.lesson_list);

            if(courseInfoEntity!=null){
                // Any non-zero is_favorite is shown as favourited.
                if(courseInfoEntity.is_favorite == 0){
                    setFavoriteState(false);
                }else{
                    setFavoriteState(true);
                }
            }

            // descr holds HTML and is rendered with its markup rather than shown as raw text.
            headHolder.tvCourseDetail.setText(Html.fromHtml(courseInfoEntity.detail.descr));//设置courseInfo的值给扩展的Text
            // course_time divided by 60 is formatted into the course_time_min string.
            headHolder.tvCourseTime.setText(String.format(getResources().getString(R.string.course_time_min), (courseInfoEntity.course_time/60)));
            // ratings is a string; Float.parseFloat turns "4.5" into 4.5 stars and throws
            // NumberFormatException when the text is not numeric.
            headHolder.rbCourseScore.setRating(Float.parseFloat(courseInfoEntity.ratings));
            headHolder.tvScore.setText(courseInfoEntity.ratings+"分");

        }
    }
    private void loadCourse(int courseId) {
        // Sends the course id with the current user's id; the result comes back through
        // showCourseInfo.
        long uid = userInfoManager.getCurrentUser().getId();
        courseInfoPresenter.loadCourseInfo(courseId,uid);
    }
    /**
     * state 0: 未收藏  1: 已收藏
     * @param isFavorite
     */
    private void setFavoriteState(boolean isFavorite) {
        // Both branches re-enable the button that favouriteCourse disabled and write the state
        // back into courseInfo, so the next click toggles the other way; courseInfo must already
        // be set.
        if(isFavorite){
            headHolder.tvCourseFav.setClickable(true);
            headHolder.tvCourseFav.setText("取消收藏");
            headHolder.tvCourseFav.setTextColor(Color.parseColor("#dddddd"));
            headHolder.tvCourseFav.setBackgroundResource(R.color.transparent);
            courseInfo.is_favorite = 1;
        }else{
            headHolder.tvCourseFav.setClickable(true);
            headHolder.tvCourseFav.setText("收藏");
            headHolder.tvCourseFav.setTextColor(Color.WHITE);
            headHolder.tvCourseFav.setBackgroundResource(R.drawable.btn_screen_selector);
            courseInfo.is_favorite = 0;
        }
    }

    @Override
    public void showCourseInfo(CourseInfoEntity courseInfo) {
        // Stored before filling, so favourite clicks and setFavoriteState act on this entity.
        this.courseInfo = courseInfo;
        fillCourseInfo(courseInfo);
        if(isNewCourse){
            headHolder.tvCourseFav.setVisibility(View.GONE);
            headHolder.ll_course.setVisibility(View.GONE);
            recyclerManager.setMode(RecyclerMode.NONE);
        }else{
            // Restarts paging at page 1 and returns the list to BOTH, undoing a TOP left by
            // onNoMoreData.
            commentPage = 1;
            courseInfoPresenter.loadComments(courseId, commentPage);
            recyclerManager.setMode(RecyclerMode.BOTH);
        }
    }

    @Override
    public void showComments(PageData<CourseCommentEntity> comments) {
        // Page 1 replaces the list and sets the count label, showing 0 for an empty first page and
        // otherwise the server total; later pages append.
        if (commentPage == 1) {
            if(comments.data.size()==0)
                headHolder.tvCourseCommentCount.setText("课程评价" + "(" + 0 + ")");
            else
                headHolder.tvCourseCommentCount.setText("课程评价" + "(" + comments.total + ")");
            adapter.setData(comments.data);
        } else {
            adapter.addData(comments.data);
        }
        // Incremented after every page, so commentPage always names the next page to request.
        commentPage++;
    }

    @Override
    public void onLessonProgress(int lessonId) {
        // Only runs with a signed-in user, passing this page's courseId along with the lesson.
        if (userInfoManager.getCurrentUser() != null) {
            courseInfoPresenter.loadLessonProgress(userInfoManager.getCurrentUser().getId(), lessonId,2,courseId);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before headHolder is cleared, since its callbacks write into
        // the holder's views.
        courseInfoPresenter.detachView();
        headHolder = null;
        super.onDestroy();
    }

    @OnClick(R.id.tvTitleRight)
    public void onButterKnifeClick(View view) {
        shareCourse();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pull-to-refresh is disabled while paused and re-enabled in onResume; setRefreshEnabled
        // skips the call when the list or its refresh view is null.
        setRefreshEnabled(false);
    }
    public void setRefreshEnabled(boolean enabled) {
        if (recyclerView != null && recyclerView.refreshView != null) {
            recyclerView.refreshView.setEnabled(enabled);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setRefreshEnabled(true);
    }

    @Override
    protected void showTransparentTitle() {
        super.showTransparentTitle();
        // Alpha 0 makes the title bar background see-through over the header, paired with the
        // white share icon and white title text.
        rlCommonTitle.getBackground().setAlpha(0);
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_white_share_selector, 0, 0, 0);
        tvTitleTitle.setTextColor(getResources().getColor(R.color.white));
    }
    @Override
    protected void showOpaqueTitle() {
        super.showOpaqueTitle();
        // Full alpha restores an opaque bar, with the non-white share icon.
        rlCommonTitle.getBackground().setAlpha(255);
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_share_selector, 0, 0, 0);
    }
    public void shareCourse(){
        if (courseInfo != null) {
            // The share text is the description as plain text cut to 20 characters: a 35-character
            // description sends characters 0 to 19, a 12-character one is sent whole, and an empty
            // one becomes a single space.
            String description = "";
            if (!TextUtils.isEmpty(courseInfo.detail.descr)) {
                description = Html.fromHtml(courseInfo.detail.descr).toString();
            } else {
                description = " ";
            }
            SocialShareScene shareEntity = new SocialShareScene(
                    getString(R.string.app_name),
                    courseInfo.title,
                    description.length() >= 20 ? description.substring(0, 20) : description,
                    courseInfo.cover,
                    courseInfo.share_url);
            ShareActivity.start(context, shareEntity);
        }
    }

    @Override
    public void onFavoriteFailed() {
        // Only re-enables the button, leaving label and is_favorite unchanged so the user can
        // retry.
        headHolder.tvCourseFav.setClickable(true);
    }

    @Override
    public void onFavoriteSuccess() {
        setFavoriteState(true);
        // Posted on the app event bus after the button is updated; onUnfavoriteSuccess posts the
        // same event.
        AppEventBus.getDefault().post(new CourseFavoriteEvent(1));
        showToast("收藏成功");
    }

    @Override
    public void onUnfavoriteFailed() {
        headHolder.tvCourseFav.setClickable(true);
    }

    @Override
    public void onUnfavoriteSuccess() {
        setFavoriteState(false);
        AppEventBus.getDefault().post(new CourseFavoriteEvent(1));
        showToast("取消收藏");
    }

    @Override
    public void onReload() {
        // Retry reloads the whole course, not just the comments.
        loadCourse(courseId);
    }
}
