package com.meltavik.leliao.ui.fragment;

/**
 * The find-courses page: all courses.
 */
public class FindCourseFragment extends CourseListFragment {

    public static FindCourseFragment newInstance() {
        return withType(new FindCourseFragment(), 0);
    }
}
