/*
 * Shows CourseEntity rows in the item_course_study layout, fixing CourseAdapter2's type at 2 so
 * bind treats each item as a plain course.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;

import com.meltavik.leliao.R;
import com.meltavik.leliaolib.entity.CourseEntity;

import java.util.List;

/** Course rows of a package. */
public class CourseAdapter extends CourseAdapter2<CourseEntity> {

    public CourseAdapter(Context context, List<CourseEntity> courses) {
        super(context, R.layout.item_course_study, 2);
        // setData turns a null list into an empty one.
        setData(courses);
    }

    public void setCourses(List<CourseEntity> courses) {
        setData(courses);
    }

    public List<CourseEntity> getCourses() {
        return getData();
    }
}
