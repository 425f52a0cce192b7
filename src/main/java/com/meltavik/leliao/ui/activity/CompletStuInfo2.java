/*
 * A student picks a school level, a grade within it and one or more study-goal tags, then saves
 * them to their profile. On start the screen fills fixed level, grade and grade-id tables, builds
 * the level popup, and asks the server for the "learning" tag list; the SUBJECT group of that list
 * fills Config.studyTags and the grid. Picking a level rebuilds the second popup from that level's
 * grade list, and picking a grade sets gradeId from gradeValues. Commit checks gradeId and the
 * selected tags, writes both into Config.student and sends it; success or the skip button leads on
 * to MainActivity.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.AllTags;
import com.meltavik.leliao.model.Children;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.model.TagParent;
import com.meltavik.leliao.ui.adapter.SelectGradeAdapter;
import com.meltavik.leliao.ui.adapter.SelectTagsAdapter;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.MyGridView;
import com.meltavik.leliao.ui.customview.TagView;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.TagUtils;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompletStuInfo2 extends BaseActivity implements View.OnClickListener {


    /**
     * Request code checked in onActivityResult; a result under it that carries data shows the
     * returned province as a toast.
     */
    public static final int SELECT_PROVINCE = 0;
    private ViewHolder mHolder;
    private List<AllTags> allTagses;
    /**
     * Maps each level name in degrees to its grade names; the "职场" level maps to an empty list.
     */
    private HashMap<String, List<String>> grades = new HashMap<>();
    private List<String> degrees = new ArrayList<>();
    /**
     * Maps each grade name, plus the "职场" level, to the id sent as the student's grade id, for
     * example "初二" to 15.
     */
    private HashMap<String, Integer> gradeValues = new HashMap<>();
    private PopupWindow mGradePopupWindow1;
    private PopupWindow mGradePopupWindow2;
    /**
     * Tags the user has checked in the grid; the same list is handed to SelectTagsAdapter and
     * later set on the student.
     */
    private List<Children> slectedTags = new ArrayList<>();
    private SelectTagsAdapter mAdapter;
    /**
     * Stays 0 until a selectable grade is picked; commit treats 0 as no grade chosen.
     */
    private int gradeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.complete_stuinfo_activity2);
        // The holder binds views under mContent, so it is created after the layout is set and
        // before initView touches its fields.
        mHolder = new ViewHolder(mContent);
        initView();

        AppManager.getAppManager().addActivity(this);
    }

    /*
       加载界面布局*/
    private void initView() {
        setTitle("补全个人信息得红包");

        setTitleRightText("跳过");
        titleRightText.setOnClickListener(this);
        // The second grade row stays hidden until a level other than "职场" is picked, so
        // mGradePopupWindow2 has already been built by the time that row can be tapped.
        mHolder.ll_grade2.setVisibility(View.GONE);
        // The tag request runs asynchronously; the grade tables below are filled without waiting
        // for it.
        getStudyTags();


        // Fills degrees before initPopup builds the level popup's adapter over it.
        initGrades();
        initPopup();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The skip text in the title bar leaves without saving anything and closes this
            // screen.
            case R.id.base_title_right_tv:
                //跳过
                Intent main = new Intent(mContext, MainActivity.class);
                startActivity(main);
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECT_PROVINCE:
                if (data != null) {
                    String province = data.getStringExtra("province");
                    Toast.makeText(mContext, province, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //初始化年级1的菜单
    private void initPopup() {
        View popupView = View.inflate(mContext, R.layout.pop_select_grade1, null);
        ListView lv = (ListView) popupView.findViewById(R.id.lv_grade1);
        mGradePopupWindow1 = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 这里必须设置背景 监听返回键等处理需要背景
        mGradePopupWindow1.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //设置外部点击监听
        mGradePopupWindow1.setOutsideTouchable(true);
        mGradePopupWindow1.setFocusable(true);
        lv.setAdapter(new SelectGradeAdapter(mContext, degrees));
        // Example: picking "初中" shows it, hides the popup, resets gradeId to 0 and shows the
        // second row with 初一 to 初三. Picking "职场" sets gradeId to 24 at once and keeps the second
        // row hidden.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String grade1 = degrees.get(position);
                mHolder.tv_grade1.setText(grade1);

                mGradePopupWindow1.dismiss();
                if ("职场".equals(grade1)) {
                    gradeId = gradeValues.get("职场");
                    mHolder.ll_grade2.setVisibility(View.GONE);
                } else {
                    mHolder.ll_grade2.setVisibility(View.VISIBLE);
                    gradeId = 0;

                }
                // Runs for every level, including "职场", so the second popup is rebuilt and the old
                // grade text is reset on each pick.
                updateGrade2Popup(grade1);
            }
        });


    }

    private void updateInfo(Student student) {
        // On success the returned student replaces Config.student before this screen closes and
        // MainActivity opens; on failure the error text is toasted and the user stays here to
        // retry.
        ProfileApi.getInstance(mContext).updateStudentInfo(this, student, new ProfileApi.OnUpdateCompletedListener() {
            @Override
            public void onUpdateSuccess(Student student) {
                Config.student = student;
                finish();
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onUpdateFail(String error) {
                ToastUtil.showToast(mContext, error);
            }
        });
    }

    private void updateGrade2Popup(String grade1) {

        // Clears any grade shown under the previous level; the caller has already reset gradeId to
        // 0, or set it for "职场".
        mHolder.tv_grade2.setText("--- 请选择 ---");

        final List<String> grades2 = grades.get(grade1);
        View popupView = View.inflate(mContext, R.layout.pop_select_grade1, null);
        ListView lv = (ListView) popupView.findViewById(R.id.lv_grade1);
        // A new popup and adapter are built on every call, replacing the previous
        // mGradePopupWindow2.
        mGradePopupWindow2 = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 这里必须设置背景 监听返回键等处理需要背景
        mGradePopupWindow2.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //设置外部点击监听
        mGradePopupWindow2.setOutsideTouchable(true);
        mGradePopupWindow2.setFocusable(true);
        lv.setAdapter(new SelectGradeAdapter(mContext, grades2));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String grade2 = grades2.get(position);
                mHolder.tv_grade2.setText(grade2);
                mGradePopupWindow2.dismiss();
                // Example: under "高中/中专技校", picking "高二" sets gradeId to 18.
                gradeId = gradeValues.get(grade2);
            }
        });


    }

    private void getStudyTags() {
        // onComplete dismisses the dialog whatever the result; an error result or a null obj only
        // closes it, with no message.
        DialogHelper.showProgressDialog(mContext, null);
        TeacherApi.getInstance(this).getTagListApi("learning", new IApiCallback<List<AllTags>>() {
            @Override
            public void onComplete(Result<List<AllTags>> obj) {
                DialogHelper.dismissProgressDialog();
                Logger.e("标签" + obj);
                if (obj != null && !obj.isError()) {
                    if (obj.data == null) {
                        ToastUtil.showToast(mContext, "没有标签");
                        return;
                    } else {
                        allTagses = obj.data;

                        // Each group is passed on, but only the SUBJECT group has any effect.
                        for (AllTags allTags : allTagses) {
                            getParentTag(allTags);
                        }
                    }
                }

            }
        });
    }

    private void getParentTag(AllTags allTags) {
        int parentId = allTags.getId();
        // The group's id is mapped to a TagParent constant, which decides which group this is.
        TagParent parent = TagParent.valueOf(parentId);

        switch (parent) {
            case SUBJECT:
                Config.studyTags = allTags.getChildren();

                initTags();

                break;
            default:
                break;
        }

    }

    private void initTags() {
        // The adapter is created once and shares slectedTags, so later calls only refresh it with
        // the new Config.studyTags.
        if (mAdapter == null) {
            mAdapter = new SelectTagsAdapter(mContext, Config.studyTags, slectedTags);
            mHolder.mgv_target_subject.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new SelectTagsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(List<Children> tags, List<Children> selectedTags, View v, int position) {
                    // The view's checked state is flipped here, and the tag at the same position
                    // in Config.studyTags is added to or removed from slectedTags to match.
                    TagView tagView = (TagView) v;
                    tagView.setChecked(!tagView.isChecked());
                    Children tag = Config.studyTags.get(position);
                    if (tagView.isChecked()) {
                        slectedTags.add(tag);
                    } else {
                        TagUtils.removeTag(slectedTags, tag);
                    }
                }
            });
        } else {
            mAdapter.refreshAdapter(Config.studyTags);
        }
    }

    /*
        初始化年级*/
    private void initGrades() {
        List<String> primary = new ArrayList<>();
        primary.add("一年级");
        primary.add("二年级");
        primary.add("三年级");
        primary.add("四年级");
        primary.add("五年级");
        primary.add("六年级");

        List<String> middle = new ArrayList<>();
        middle.add("初一");
        middle.add("初二");
        middle.add("初三");

        List<String> college = new ArrayList<>();
        college.add("高一");
        college.add("高二");
        college.add("高三");

        List<String> university = new ArrayList<>();
        university.add("大一");
        university.add("大二");
        university.add("大三");
        university.add("大四");

        // Empty list: the "职场" level has no grades, so its second popup offers nothing and gradeId
        // comes from the level itself.
        List<String> vocation = new ArrayList<>();

        grades.put("小学", primary);
        grades.put("初中", middle);
        grades.put("高中/中专技校", college);
        grades.put("大学/大专", university);
        grades.put("职场", vocation);


        degrees.add("小学");
        degrees.add("初中");
        degrees.add("高中/中专技校");
        degrees.add("大学/大专");
        degrees.add("职场");


        // Ids run from 8 for 一年级 up to 23 for 大四 in the listed order, with 24 for "职场".
        gradeValues.put("一年级", 8);
        gradeValues.put("二年级", 9);
        gradeValues.put("三年级", 10);
        gradeValues.put("四年级", 11);
        gradeValues.put("五年级", 12);
        gradeValues.put("六年级", 13);

        gradeValues.put("初一", 14);
        gradeValues.put("初二", 15);
        gradeValues.put("初三", 16);

        gradeValues.put("高一", 17);
        gradeValues.put("高二", 18);
        gradeValues.put("高三", 19);

        gradeValues.put("大一", 20);
        gradeValues.put("大二", 21);
        gradeValues.put("大三", 22);
        gradeValues.put("大四", 23);
        gradeValues.put("职场", 24);


    }

    /**
     * Holds the bound views and the click handlers for the two grade rows and the commit button.
     * It reads and writes the outer activity's popups, gradeId and slectedTags.
     */
    class ViewHolder {


        @Bind(R.id.mgv_target_subject)
        MyGridView mgv_target_subject;

        @Bind(R.id.tv_grade1)
        TextView tv_grade1;
        @Bind(R.id.tv_grade2)
        TextView tv_grade2;
        @Bind(R.id.ll_grade1)
        LinearLayout ll_grade1;
        @Bind(R.id.ll_grade2)
        LinearLayout ll_grade2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.ll_grade1)
        void selectGrade1() {
            // Only one popup is shown at a time, so an open grade list is closed before the level
            // list opens.
            if (mGradePopupWindow2 != null && mGradePopupWindow2.isShowing()) {
                mGradePopupWindow2.dismiss();
            }
            // mGradePopupWindow1 is built in initView, so it exists whenever this row can be
            // clicked.
            mGradePopupWindow1.showAsDropDown(ll_grade1);
        }

        @OnClick(R.id.ll_grade2)
        void selectGrade2() {
            if (mGradePopupWindow1.isShowing()) {
                mGradePopupWindow1.dismiss();
            }
            mGradePopupWindow2.showAsDropDown(ll_grade2);
        }

        @OnClick(R.id.btn_commit)
        void commit() {
            // The checks run in the order grade, tags, student, and the first one that fails stops
            // the commit.
            if (gradeId == 0) {
                Toast.makeText(mContext, "请选择年级", Toast.LENGTH_SHORT).show();
                return;
            }
            if (slectedTags.size() == 0) {
                Toast.makeText(mContext, "请选择学习目标", Toast.LENGTH_SHORT).show();
                return;
            }
            // Config.student itself is changed before the request is sent; if no student is
            // loaded, the screen just closes.
            Student mStudent = Config.student;
            if(mStudent == null){
                finish();
                return;
            }
            mStudent.setTags(slectedTags);
            mStudent.setGrade_id(gradeId);
            updateInfo(mStudent);

        }

    }
}
