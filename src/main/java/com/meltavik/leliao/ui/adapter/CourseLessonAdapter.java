/*
 * Binds each LessonEntity into an item_course_lesson row: the numbered title and the length in
 * minutes.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;

import com.meltavik.leliao.R;
import com.meltavik.leliaolib.entity.LessonEntity;

import java.util.List;

/** The lessons of a course. */
public class CourseLessonAdapter extends AdapterCallbacks<LessonEntity> {

    public CourseLessonAdapter(Context context, List<LessonEntity> lessons) {
        super(context, R.layout.item_course_lesson, lessons);
    }

    @Override
    protected void bind(Holder holder, LessonEntity lesson, int position) {
        holder.setText(R.id.tvLessonTitle, context.getString(R.string.course_lesson_no, lesson.no, lesson.title));
        // With an integer lesson_time the division drops the remainder, so 150 shows as 2.
        holder.setText(R.id.tvLessonTime, context.getString(R.string.course_time_min, lesson.lesson_time / 60));
    }
}
