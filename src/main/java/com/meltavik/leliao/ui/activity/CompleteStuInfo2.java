/*
 * Second step of completing a student profile: the user picks a grade from a two-level list and
 * chooses study-goal tags, then commits both through StuInfoPresenter. initViews fills the first
 * grade list from GradeConstants and asks the presenter for tags, which arrive in showTags and are
 * drawn as one titled grid per tag group. Picking a first-level grade loads its children into the
 * second list and clears any second-level pick. Commit needs a grade and at least one tag; it
 * sends the student and tag updates and sets waitingForSave, so that the next onUpdateSuccess
 * opens the main screen. The title's right text skips straight to the main screen.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.constant.GradeConstants;
import com.meltavik.leliao.customview.MyGridView;
import com.meltavik.leliao.customview.TagView;
import com.meltavik.leliao.ui.adapter.SelectGradeAdapter;
import com.meltavik.leliao.ui.adapter.TagGridAdapter;
import com.meltavik.leliao.ui.presenter.StuInfoPresenter;
import com.meltavik.leliao.ui.view.StuInfoView;
import com.meltavik.leliao.util.TagUtils;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliao.util.event.StuInfoUpdateEvent;
import com.meltavik.leliaolib.entity.AllTagsEntity;
import com.meltavik.leliaolib.entity.Bean;
import com.meltavik.leliaolib.entity.StudentEntity;
import com.meltavik.leliaolib.util.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 第二步补全个人信息
 */

public class CompleteStuInfo2 extends BaseTitleLoadActivity implements StuInfoView {


    @BindView(R.id.tv_grade1)
    TextView tvGrade1;
    @BindView(R.id.ll_grade1)
    LinearLayout llGrade1;
    @BindView(R.id.lv_grade1)
    ListView lvGrade1;
    @BindView(R.id.tv_grade2)
    TextView tvGrade2;
    @BindView(R.id.ll_grade2)
    LinearLayout llGrade2;
    @BindView(R.id.lv_grade2)
    ListView lvGrade2;
    @BindView(R.id.ll_root_tags)
    LinearLayout ll_root_tags;

    @Inject
    StuInfoPresenter presenter;

    /**
     * Tag groups last received from the presenter; each group's children fill one grid in
     * refreshTagViews.
     */
    private List<AllTagsEntity> allTags;
    private List<Bean> grade1List = new ArrayList<>();//年级一级列表
    private List<Bean> grade2List = new ArrayList<>();//年级二级列表
    /**
     * Keyed by first-level grade id; onItemClick copies the entry for the picked grade into
     * grade2List.
     */
    private HashMap<Integer, List<Bean>> gradeChildrenMap = new HashMap<Integer, List<Bean>>();//年级子列表
    private SelectGradeAdapter gradeAdapter1;
    /**
     * gradeAdapter2 is built over the grade2List object itself, so that list is changed in place
     * with clear and addAll and never reassigned, or the adapter would keep the old list.
     */
    private SelectGradeAdapter gradeAdapter2;

    /**
     * Null until the user picks; selectedGrade2 goes back to null whenever a different first-level
     * grade is chosen.
     */
    private Bean selectedGrade1;
    private Bean selectedGrade2;


    @Inject
    UserSession studentStore;

    private StudentEntity student;

    /**
     * The one list passed to every TagGridAdapter, so picks made in different groups and across
     * redraws all land in the same collection that commit sends.
     */
    private ArrayList<AllTagsEntity> selectedTags;

    public static void start(Context context) {
        Intent intent = new Intent(context, CompleteStuInfo2.class);
        context.startActivity(intent);
    }

    /**
     * 直接跳入首页
     */
    private void goToMain() {
        // Shared by the skip button and the path after a successful commit; finishing keeps this
        // step from staying on the back stack.
        EventBus.getInstance().post(new StuInfoUpdateEvent());
        MainActivity.start(context,103);
        finish();
    }

    @Override
    public void saveStudent(StudentEntity student1) {
        // Replaces the student that commit edits, stores it in the session, then hands it back to
        // the presenter for upload.
        student = student1;
        studentStore.saveStudent(student1);
        presenter.uploadStudent(student1);
    }


    @Override
    public void showTags(List<AllTagsEntity> allTags) {
        this.allTags = allTags;
        refreshTagViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_stuinfo_complete2;
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Attached before loadTags so the tag result can reach showTags.
        presenter.attachView(this);
        /*******标题*******/
        tvTitleTitle.setText("补全个人信息得红包");
        tvTitleRight.setText("跳过");
        // The back arrow is hidden; from the title the user can only skip.
        ivTitleBack.setVisibility(View.GONE);
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });

        // Replaced before the adapters are built, so gradeAdapter1 holds the list from
        // GradeConstants.
        grade1List = GradeConstants.getGradeList();
        gradeChildrenMap = GradeConstants.getGradeChildrenMap();
        gradeAdapter1 = new SelectGradeAdapter(this, 1, grade1List);
        gradeAdapter2 = new SelectGradeAdapter(this, 1, grade2List);
        lvGrade1.setAdapter(gradeAdapter1);
        lvGrade2.setAdapter(gradeAdapter2);

        // The student whose grade id commit sets.
        student = studentStore.getStudent();
        // Creates the list only if none exists yet, so picks already held are kept.
        if (selectedTags == null){
            selectedTags = new ArrayList<>();
        }
        allTags = new ArrayList<>();
        // The result comes back through showTags.
        presenter.loadTags();
    }

    @Override
    public void showLoading() {
        loadingView.show(this);
    }

    /**
     * 刷新标签界面
     */

    public void refreshTagViews(){
        // Cleared first so that a second showTags does not stack duplicate groups.
        ll_root_tags.removeAllViews();
        for (AllTagsEntity entity : allTags) {
            View tagSetView = View.inflate(context,R.layout.item_student_tag_set,null);

            TextView tv_title = (TextView) tagSetView.findViewById(R.id.tv_title);
            tv_title.setText(entity.getTag_name());

            MyGridView gv_tags = (MyGridView) tagSetView.findViewById(R.id.gv_tag);
            // A new adapter per group, all sharing selectedTags and the same click handling.
            TagGridAdapter adapter = new TagGridAdapter(CompleteStuInfo2.this,1,entity.getChildren(),selectedTags,new SelectTagsActivity.TagSelectListener() {
                @Override
                public void onTagClick(TagView view, AllTagsEntity allTagsEntity) {
                    // The checked state is flipped first and then decides whether the tag is added
                    // to or removed from selectedTags.
                    view.setChecked(!view.isChecked());
                    if (view.isChecked()){
                        TagUtils.addTag(selectedTags,allTagsEntity);
                    } else {
                        TagUtils.removeTag(selectedTags,allTagsEntity);
                    }
                }
            });
            gv_tags.setAdapter(adapter);
            ll_root_tags.addView(tagSetView);
        }
    }

    /**
     * Set when commit sends its updates; onUpdateSuccess reads it to navigate once, and
     * onSaveFinished clears it.
     */
    boolean waitingForSave = false;
    @Override
    public void onSaveFinished() {
        // Clearing the flag here means a later onUpdateSuccess no longer opens the main screen.
        if (waitingForSave) {
            waitingForSave = false;
        }
    }

    @OnClick({R.id.ll_grade1, R.id.ll_grade2, R.id.btn_commit})
    public void onBufferKnifeClick(View view) {
        // Tapping a grade row shows its drop-down list and hides the other, so at most one list is
        // open; commit closes both.
        switch (view.getId()) {
            case R.id.ll_grade1:
                lvGrade2.setVisibility(View.GONE);
                lvGrade1.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_grade2:
                lvGrade1.setVisibility(View.GONE);
                lvGrade2.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_commit:
                lvGrade1.setVisibility(View.GONE);
                lvGrade2.setVisibility(View.GONE);
                // A first-level grade with id 24 is accepted alone; any other needs a second-level
                // pick, whose id is then stored instead. Example: first level 24 gives grade_id 24
                // even with no child chosen.
                if (selectedGrade1 != null && selectedGrade1.getId() == 24) {
                    student.setGrade_id(selectedGrade1.getId());
                } else if (selectedGrade2 != null) {
                    student.setGrade_id(selectedGrade2.getId());
                } else {
                    showToast("请选择年级");
                    // Leaves without checking tags, so only the grade message is shown.
                    break;
                }

                if (selectedTags.size()==0){
                    showToast("请选择学习目标");
                }else {
                    // The student update goes out before the student's tags are reset and the
                    // selected tags sent separately; the flag is set only after both requests are
                    // issued, with the session token on each.
                    presenter.updateStudent(student, studentStore.getToken(),null,8);
                    student.resetTags();
                    presenter.updateTags(selectedTags,studentStore.getToken());
                    waitingForSave = true;
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnItemClick({R.id.lv_grade1, R.id.lv_grade2})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_grade1:
                // Only a change of first-level grade resets the second level; picking the same
                // grade again keeps the child pick.
                if (selectedGrade1 == null || selectedGrade1.getId() != grade1List.get(position).getId()) {
                    selectedGrade1 = grade1List.get(position);
                    tvGrade1.setText(selectedGrade1.getName());
                    tvGrade2.setText("--- 请选择 ---");
                    grade2List.clear();
                    grade2List.addAll(gradeChildrenMap.get(selectedGrade1.getId()));
                    gradeAdapter2.notifyDataSetChanged();

                    // A first-level grade with no children hides the second row, leaving
                    // selectedGrade2 null.
                    if (grade2List.size() > 0) {
                        llGrade2.setVisibility(View.VISIBLE);
                    } else {
                        llGrade2.setVisibility(View.GONE);
                    }
                    selectedGrade2 = null;
                }
                // The first list closes whether or not the pick changed.
                lvGrade1.setVisibility(View.GONE);
                break;
            case R.id.lv_grade2:
                selectedGrade2 = grade2List.get(position);
                tvGrade2.setText(selectedGrade2.getName());
                lvGrade2.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lvGrade1.setVisibility(View.GONE);
        lvGrade2.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onUpdateSuccess() {
        showToast(getString(R.string.updateSuccess));
        presenter.loadStudent();
        if (waitingForSave){
            goToMain();
            waitingForSave = false;
        }
    }

}
