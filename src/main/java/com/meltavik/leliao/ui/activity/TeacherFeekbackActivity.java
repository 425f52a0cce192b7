/*
 * Shows a paged list of feedback entries for one teacher and student pair, with the teacher's
 * name, entry count and avatar in the title bar. start() packs both entities and the count into
 * the intent, and initViews() reads them back and attaches the presenter. It then wires the list's
 * refresh and load-more callbacks and asks for page 1. The presenter answers through
 * showFeedbacks(), which replaces or appends rows depending on pageIndex. The presenter stays
 * attached from initViews() until onDestroy().
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.listener.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.FeedbackAdapter;
import com.meltavik.leliao.ui.view.FeedbackView;
import com.meltavik.leliao.ui.presenter.FeedbackPresenter;
import com.meltavik.leliao.util.ImageLoader;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliaolib.entity.TeacherFeedback;
import com.meltavik.leliaolib.entity.StudentEntity;
import com.meltavik.leliaolib.entity.TeacherEntity;
import com.meltavik.leliaolib.entity.base.PageData;

import java.util.ArrayList;

import javax.inject.Inject;

public class TeacherFeekbackActivity extends BaseTitleRecycleActivity implements FeedbackView {
    /**
     * Both injected fields are filled by activityComponent.inject in injectDependencies().
     */
    @Inject
    UserSession userSession;

    @Inject
    FeedbackPresenter presenter;

    /**
     * One-based page counter shared by the list callbacks and showFeedbacks(). A response that
     * arrives while it equals 1 replaces the list, and any other value appends.
     */
    private int pageIndex = 1;
    private FeedbackAdapter adapter4;


    private TeacherEntity teacher;
    private StudentEntity student;
    /**
     * Shown in parentheses after the teacher's name. It defaults to 0 when the extra is absent.
     */
    private int totalItem = 0;

    @BindView(R.id.ivTitleAvatar)
    public ImageView ivTitleAvatar;


    /**
     * The extra keys here must match the ones initViews() reads. The entities go in as Parcelable
     * extras and are read back with getParcelableExtra.
     */
    public static void start(Context who, TeacherEntity teacher, StudentEntity student, int totalItem) {
        Intent intent = new Intent(who, TeacherFeekbackActivity.class);
        intent.putExtra("student", student);
        intent.putExtra("teacher", teacher);
        intent.putExtra("totalItem", totalItem);
        who.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_teacher_feedback;
    }

    @Override
    protected void initViews() {
        // Attached before the first loadFeedbacks call so the response can reach showFeedbacks().
        presenter.attachView(this);
        teacher = getIntent().getParcelableExtra("teacher");
        student = getIntent().getParcelableExtra("student");
        totalItem = getIntent().getIntExtra("totalItem", 0);

        // For example, a total of 12 gives a title of the form "name(12)".
        tvTitleTitle.setText(teacher.realname + "(" + totalItem + ")");
        ivTitleAvatar.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(this, teacher.avatar, ivTitleAvatar, R.mipmap.default_teacher_avatar, false);

        // Starts with an empty list, which showFeedbacks() fills.
        adapter4 = new FeedbackAdapter(this, new ArrayList<TeacherFeedback>());

        recyclerManager = new RecyclerManager();
        // Refresh resets pageIndex to 1, so the next response replaces the rows. Load-more
        // advances it, so the response is appended.
        recyclerManager.setAdapter(adapter4, new LinearLayoutManager(context)).setMode(RecyclerMode.BOTH)
                .setListener(new OnItemClickListener() {
                    @Override
                    public void onRefresh() {
                        pageIndex = 1;
                        presenter.loadFeedbacks(student.getId(), teacher.id, pageIndex);
                    }

                    @Override
                    public void onLoadMore() {
                        pageIndex++;
                        presenter.loadFeedbacks(student.getId(), teacher.id, pageIndex);
                    }
                }).into(recyclerView, context);

        // First request, for page 1, made once the list and its listener are in place.
        presenter.loadFeedbacks(student.getId(), teacher.id, pageIndex);
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @OnClick({R.id.ivTitleAvatar})
    public void onButterKnifeClick(View view) {
        switch (view.getId()) {
            case R.id.ivTitleAvatar:
                // Opens the teacher's info screen with the teacher id, and does nothing if no
                // teacher was read from the intent.
                if (teacher != null) {
                    TeacherInfoActivity.start(this, teacher.id, false);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showFeedbacks(PageData<TeacherFeedback> pageData) {
        // The refresh indicator is stopped for every response, including empty ones.
        recyclerView.refreshComplete();
        if (pageData != null && pageData.data != null) {
            if (pageIndex == 1) {
                adapter4.setData(pageData.data);
            } else {
                adapter4.addData(pageData.data);
            }
        } else {
            // A null page or a page with null data resets the counter. For example, if page 3
            // comes back null, pageIndex becomes 1 and the next load-more asks for page 2.
            pageIndex = 1;
        }
    }
}
