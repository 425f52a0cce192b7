/*
 * Drives a two-step grade picker built from two dropdown popups over two row views. handGrade
 * fills the lookup tables, builds the first popup and wires both rows. Picking a stage in the
 * first popup writes its name to the first row, resets gradeId to 0 and rebuilds the second popup
 * from that stage's grade list. Picking a grade there looks up its numeric id in gradeValues,
 * stores it and passes it to the callback. The stage "职场" has no grades, so picking it hides the
 * second row and reports id 24 at once, while getGrade maps an id from 8 to 24 back to its name.
 */
package com.meltavik.leliao.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.adapter.SelectGradeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectGradeUtil {
    /**
     * Used only to inflate the popup layouts and to build their adapters.
     */
    private Context mContext ;
    private TextView tv_grade1, tv_grade2;
    /**
     * Static, so both popups are shared by every instance: a later instance's handGrade or
     * cancelHandle replaces or clears the popups an earlier one opens.
     */
    private static PopupWindow mGradePopupWindow1, mGradePopupWindow2;
    /**
     * Maps each grade name, plus the stage "职场", to the id sent through OnGradeSelected; getGrade
     * holds the reverse mapping.
     */
    private HashMap<String, Integer> gradeValues = new HashMap<String, Integer>();
    /**
     * Maps a stage name to its grade names in display order; the second popup lists the entry for
     * the last picked stage.
     */
    private HashMap<String, List<String>> grades = new HashMap<String, List<String>>();
    /**
     * Stage names in the order the first popup shows them; a tapped row's position indexes this
     * list.
     */
    private List<String> degrees = new ArrayList<>();
    private View ll_grade1, ll_grade2;
    private int gradeId;
    private OnGradeSelected onGradeSelected;

    public SelectGradeUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Must run before either show method, since it creates the first popup; the two rows must
     * contain views with ids tv_grade1 and tv_grade2 respectively.
     */
    public void handGrade(View ll_grade1, View ll_grade2, final OnGradeSelected onGradeSelected) {
        this.ll_grade1 = ll_grade1;
        this.ll_grade2 = ll_grade2;
        tv_grade1 = (TextView) ll_grade1.findViewById(R.id.tv_grade1);
        tv_grade2 = (TextView) ll_grade2.findViewById(R.id.tv_grade2);
        this.onGradeSelected = onGradeSelected;
        // initGrades runs first so that degrees is already filled when initPopup hands it to the
        // first popup's adapter.
        initGrades();
        initPopup(mContext);
        // Each row opens its own popup below itself, and opening one first dismisses the other if
        // it is showing.
        ll_grade1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup1AsDropDown(v);
            }
        });
        ll_grade2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup2AsDropDown(v);
            }
        });
    }

    /**
     * Holds the id set by the last pick; 0 before any pick and after a stage pick that still needs a
     * second-level pick.
     */
    public int getGradeId() {
        return gradeId;
    }

    /**
     * 设置较低级的的PopupWindow
     *
     * @param grade1
     */
    private void updateGrade2Popup(String grade1, final Context mContext) {
        // The old pick no longer belongs to the new stage, so the second row shows the prompt
        // again until a grade is chosen.
        tv_grade2.setText("--- 请选择 ---");
        // For "职场" this is the empty list, so the popup is built but has no rows.
        final List<String> grades2 = grades.get(grade1);
        View popupView = View.inflate(mContext, R.layout.pop_select_grade1, null);
        ListView lv = (ListView) popupView.findViewById(R.id.lv_grade1);
        // A new popup is made on each stage pick, so its list always matches the current stage.
        mGradePopupWindow2 = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mGradePopupWindow2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mGradePopupWindow2.setOutsideTouchable(true);
        mGradePopupWindow2.setFocusable(true);

        final SelectGradeAdapter grade2Adapter = new SelectGradeAdapter(mContext, grades2);
        lv.setAdapter(grade2Adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String grade2 = grades2.get(position);
                tv_grade2.setText(grade2);
                mGradePopupWindow2.dismiss();
                // The id comes from the shown name: tapping "初二" stores 15 and passes 15 to the
                // callback.
                gradeId = gradeValues.get(grade2);
                onGradeSelected.onGradeSelected(gradeId);
            }
        });
    }

    /**
     * Receives the id whenever a pick completes a choice, either after a grade in the second popup
     * or after the stage "职场" in the first.
     */
    public interface OnGradeSelected{
        public void onGradeSelected(int gradeId);
    }
    private void initGrades() {
        // 各年级:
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
        // Left empty, so "职场" has no second-level choices.
        List<String> vocation = new ArrayList<>();

        grades.put("小学", primary);
        grades.put("初中", middle);
        grades.put("高中/中专技校", college);
        grades.put("大学/大专", university);
        grades.put("职场", vocation);

        /**
         * 总共分五个年级段: -------- 小学 -------- |-一年级(8) -二年级(9) -三年级(10) -四年级(11) -五年级(12) -六年级(13)
         * |--------|------|-----|-----|-------|-------| -------- 初中 --------
         * |-初一(14) -初二(15) -初三(16) |--------|------|-----|-----|-------|-------| -------- 高中
         * --------- |-高一(17) -高二(18) -高三(19) |--------|------|-----|-----|-------|-------| --------
         * 大学 -------- |-大一(20) -大二(21) -大三(22) -大四(23) |--------|------|-----|-----|-------|-------|
         * -------- 职场 -------- |-(24) || ------------------
         */
        degrees.add("小学");
        degrees.add("初中");
        degrees.add("高中/中专技校");
        degrees.add("大学/大专");
        degrees.add("职场");

        // Ids run from 8 upward in the order the stages and grades are listed, ending with "职场" at
        // 24; getGrade must be kept in step with these values.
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
     * Builds the stage popup once per handGrade call, using the same layout as the grade popup.
     */
    private void initPopup(Context mContext) {
        View popupView = View.inflate(mContext, R.layout.pop_select_grade1, null);
        ListView lv = (ListView) popupView.findViewById(R.id.lv_grade1);
        mGradePopupWindow1 = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mGradePopupWindow1.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mGradePopupWindow1.setOutsideTouchable(true);
        // With a background set, focusable and outside-touchable let a tap outside close the
        // popup.
        mGradePopupWindow1.setFocusable(true);

        final Context context = mContext;
        final SelectGradeAdapter degreeAdapter = new SelectGradeAdapter(mContext, degrees);
        lv.setAdapter(degreeAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String grade1 = degrees.get(position);
                tv_grade1.setText(grade1);
                mGradePopupWindow1.dismiss();
                // Any stage other than "职场" leaves the choice unfinished: gradeId drops to 0 and
                // the callback waits for a grade pick.
                if (!"职场".equals(grade1)) {
                    gradeId = 0;
                    ll_grade2.setVisibility(View.VISIBLE);
                } else {
                    // "职场" needs no second pick, so the second row is hidden and id 24 is reported
                    // straight away.
                    ll_grade2.setVisibility(View.GONE);
                    gradeId = gradeValues.get("职场");
                    onGradeSelected.onGradeSelected(gradeId);
                }
                // Runs for every stage, so even after "职场" the second popup is rebuilt, here over
                // an empty list.
                updateGrade2Popup(grade1, context);
            }
        });
    }

    /**
     * 点击弹出第一个年级选择列表
     *
     */
    public void showPopup1AsDropDown(View view) {
        // The second popup stays null until the first stage pick, hence the check.
        if (mGradePopupWindow2 != null && mGradePopupWindow2.isShowing()) {
            mGradePopupWindow2.dismiss();

        }
        // Requires handGrade to have run, and cancelHandle not to have run since.
        mGradePopupWindow1.showAsDropDown(view);
    }

    /**
     * 点击弹出第二个年级选择列表
     *
     */
    public void showPopup2AsDropDown(View view) {
        if(mGradePopupWindow1.isShowing()){
            mGradePopupWindow1.dismiss();
        }
        // Before any stage is picked there is no second popup, so tapping the second row only
        // closes the first.
        if(mGradePopupWindow2 != null){
            mGradePopupWindow2.showAsDropDown(view);
        }
    }

    /**
     * Dismisses any popup still showing and releases both popups.
     */
    public void cancelHandle(){
        if (mGradePopupWindow2 != null && mGradePopupWindow2.isShowing()) {
            mGradePopupWindow2.dismiss();
        }
        // The fields are static, so clearing them drops the popups for every instance.
        mGradePopupWindow2 = null;
        if (mGradePopupWindow1 != null && mGradePopupWindow1.isShowing()) {
            mGradePopupWindow1.dismiss();
        }
        mGradePopupWindow1 = null;
    }

    /**
     * Any id outside 8 to 24, including the 0 held before a grade is picked, yields the empty
     * string.
     */
    public static String getGrade(int gradeId) {
        String grade = "";
        switch (gradeId) {
            case 8:
                grade = "一年级";
                break;
            case 9:
                grade = "二年级";
                break;
            case 10:
                grade = "三年级";
                break;
            case 11:
                grade = "四年级";
                break;
            case 12:
                grade = "五年级";
                break;
            case 13:
                grade = "六年级";
                break;
            case 14:
                grade = "初一";
                break;
            case 15:
                grade = "初二";
                break;
            case 16:
                grade = "初三";
                break;
            case 17:
                grade = "高一";
                break;
            case 18:
                grade = "高二";
                break;
            case 19:
                grade = "高三";
                break;
            case 20:
                grade = "大一";
                break;
            case 21:
                grade = "大二";
                break;
            case 22:
                grade = "大三";
                break;
            case 23:
                grade = "大四";
                break;
            case 24:
                grade = "职场";
                break;
        }
        return grade;
    }
}
