/*
 * Shows a recommended-course grid and a chosen-course list, both filled from hard-coded sample
 * data. After the layout is inflated, onViewCreated binds the two views with ButterKnife, builds
 * both lists in getData and then gives them to adapters in initView. That order is required
 * because initView reads both the bound views and the lists that getData sets. lazyLoad is empty,
 * so nothing is loaded later, and onDestroy releases the bindings.
 */
package com.meltavik.leliao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.ChooseCourse;
import com.meltavik.leliao.model.MyCourse;
import com.meltavik.leliao.ui.adapter.ChoiseCourseAdapter;
import com.meltavik.leliao.ui.adapter.CommendCourseGradViewAdapter;
import com.meltavik.leliao.ui.customview.MyGridView;
import com.meltavik.leliao.ui.customview.TotalHeightListView;

import java.util.ArrayList;

/**
 *
 * 全部微课
 */
public class AllMicroCourseFragment extends BaseFragment {

    @Bind(R.id.gv_recommend_course)
    MyGridView recmmendCourseGridView;
    @Bind(R.id.thlv_choice_course)
    TotalHeightListView choiceCourseListView;

    /**
     * Set by getData and read only by initView.
     */
    private ArrayList<MyCourse> recommendCourses;
    private ArrayList<ChooseCourse> chooseCourses;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container is passed only so the layout gets matching layout params.
        return LayoutInflater.from(getActivity()).inflate(R.layout.all_micro_course_fragment, container, false);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, or both view fields are still null when setAdapter is called
        // on them.
        ButterKnife.bind(this, view);
        // Runs before initView so that each adapter is created with a list that already exists.
        getData();
        initView();
    }

    private void getData() {
        // New lists are created on every onViewCreated, so building the view again replaces the
        // data instead of appending to it.
        recommendCourses = new ArrayList<>();
        recommendCourses.add(new MyCourse("My favorite books"));
        recommendCourses.add(new MyCourse("My favorite books1"));
        recommendCourses.add(new MyCourse("My favorite books2"));
        recommendCourses.add(new MyCourse("My favorite books3"));
        recommendCourses.add(new MyCourse("My favorite books4"));

        chooseCourses = new ArrayList<>();
        // Seven identical entries are added, so the list shows seven equal rows.
        chooseCourses.add(new ChooseCourse("KET", "100人学过", 5, 4.5F));
        chooseCourses.add(new ChooseCourse("KET", "100人学过", 5, 4.5F));
        chooseCourses.add(new ChooseCourse("KET", "100人学过", 5, 4.5F));
        chooseCourses.add(new ChooseCourse("KET", "100人学过", 5, 4.5F));
        chooseCourses.add(new ChooseCourse("KET", "100人学过", 5, 4.5F));
        chooseCourses.add(new ChooseCourse("KET", "100人学过", 5, 4.5F));
        chooseCourses.add(new ChooseCourse("KET", "100人学过", 5, 4.5F));
    }

    private void initView() {
        recmmendCourseGridView.setAdapter(new CommendCourseGradViewAdapter(getActivity(), recommendCourses));
        choiceCourseListView.setAdapter(new ChoiseCourseAdapter(getActivity(), chooseCourses));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here, in onDestroy, means the field references stay set from the time the view
        // is torn down until the fragment itself is destroyed.
        ButterKnife.unbind(this);
    }
}
