/*
 * Holds a two-page ViewPager with MyMicroCourseFragment at index 0 and AllMicroCourseFragment at
 * index 1, switched by two title tabs. onViewCreated binds the views through ButterKnife and then
 * initView builds the pager adapter, opening on MainActivity.MicroCurrentItem. Clicking a tab
 * changes the page without animation, moves the indicator, recolors the tab texts and shows the
 * filter bar only on the "all" page. The filter bar starts SelectMicroClassActivity for a result
 * and shows the returned "courseName" in the title.
 */
package com.meltavik.leliao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.activity.SelectMicroClassActivity;
import com.meltavik.leliao.ui.adapter.FragmentAdapter;
import com.meltavik.leliao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MicroCourseFragment extends BaseFragment {
    @Bind(R.id.micro_course_viewPager)
    public ViewPager mViewPager;
    @Bind(R.id.main_title_indicator)
    ImageView titleIndicator;
    @Bind(R.id.main_title_all_tv)
            TextView tv_allMicro;
    @Bind(R.id.find_fm_screening_microCourse_ll)
            LinearLayout titleTools;
    @Bind(R.id.find_fm_title_tv)
            TextView tv_selectedCourse;
    @Bind(R.id.main_title_my_tv)
            TextView tv_myMicro;

    private List<Fragment> fragmentsList = new ArrayList<>();
    private AllMicroCourseFragment allMicroCourseFragment;
    private MyMicroCourseFragment myMicroCourseFragment;
    private FragmentAdapter mFragmentAdapter;

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int SELECT_COURSE = 0;

    @OnClick(R.id.menu_icon)
    void changeMenuState() {
        openDrawerLayout();
    }

    @OnClick(R.id.main_title_all_tv)
    void showAll() {
        // The filter bar belongs to the "all" page (index 1), so it is shown here and hidden in
        // showMy.
        titleTools.setVisibility(View.VISIBLE);
        // false switches the page at once, without the smooth scroll animation.
        mViewPager.setCurrentItem(1, false);
        // The indicator is offset by the first value CommonUtils.getViewSize returns for it;
        // showMy uses an offset of 0 for the first tab.
        setIndicatorMargin(titleIndicator, CommonUtils.getViewSize(titleIndicator)[0]);
        setTextColor(1, tv_myMicro, tv_allMicro);
    }

    @OnClick(R.id.main_title_my_tv)
    void showMy() {
        titleTools.setVisibility(View.GONE);
        mViewPager.setCurrentItem(0, false);
        setIndicatorMargin(titleIndicator, 0);
        setTextColor(0, tv_myMicro, tv_allMicro);
    }

    @OnClick(R.id.find_fm_screening_microCourse_ll)
    void selectCourse() {
        Intent intent = new Intent(getActivity(), SelectMicroClassActivity.class);
        startActivityForResult(intent, SELECT_COURSE);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(
                R.layout.micro_course_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initView, because initView dereferences the bound fields.
        ButterKnife.bind(this, view);
        initView();
    }



    private void initView() {

        allMicroCourseFragment = new AllMicroCourseFragment();
        myMicroCourseFragment = new MyMicroCourseFragment();

        // Clearing first stops a recreated view from adding a second pair of fragments; the add
        // order fixes index 0 as "my" and index 1 as "all", which showMy and showAll depend on.
        fragmentsList.clear();
        fragmentsList.add(myMicroCourseFragment);
        fragmentsList.add(allMicroCourseFragment);
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentsList);
        mViewPager.setAdapter(mFragmentAdapter);
        // The same index picks the opening page, the filter bar visibility and the tab colors, so
        // all three agree from the start.
        mViewPager.setCurrentItem(MainActivity.MicroCurrentItem, false);
        setTitleToolsVisible(MainActivity.MicroCurrentItem, titleTools);
        setTextColor(MainActivity.MicroCurrentItem, tv_myMicro, tv_allMicro);
        // Gives the page change listener the same views the tab clicks update.
        addOnPageChangeListener(mViewPager, titleTools, titleIndicator, tv_allMicro, tv_myMicro);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECT_COURSE:
                // resultCode is not checked; a reply without data leaves the title unchanged, and
                // a reply with data replaces the title and also shows the name in a toast.
                if (data != null) {
                    String selectedCourse = data.getStringExtra("courseName");
                    tv_selectedCourse.setText(selectedCourse);
                    Toast.makeText(getActivity(), selectedCourse, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
