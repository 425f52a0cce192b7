/*
 * Binds course rows for two item kinds with one layout, choosing by the type set in the
 * constructor; any type but 1 is read as a CourseEntity.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;

import com.meltavik.leliao.R;
import com.meltavik.leliao.util.ImageLoader;
import com.meltavik.leliaolib.entity.CourseEntity;
import com.meltavik.leliaolib.entity.StuCollCourseEntity;

/** Course rows; type 1 holds a student's courses (StuCollCourseEntity), type 2 plain courses (CourseEntity). */
public class CourseAdapter2<T> extends AdapterCallbacks<T> {
    private final int type;

    public CourseAdapter2(Context context, int layoutId, int type) {
        // Starts with an empty list; rows arrive through setData.
        super(context, layoutId, null);
        this.type = type;
    }

    @Override
    protected void bind(Holder holder, T item, int position) {
        CourseEntity course = type == 1 ? ((StuCollCourseEntity) item).course : (CourseEntity) item;
        holder.setText(R.id.tvCourseTitle, course.title);
        // Type 1 shows progress as a rounded percent, so 0.456 gives 46; other types show
        // course.lessons and course.learns.
        holder.setText(R.id.tvCourseInfo, type == 1
                ? context.getString(R.string.course_progress, Math.round(((StuCollCourseEntity) item).progress * 100))
                : context.getString(R.string.course_lessons_learns, course.lessons, course.learns));
        ImageLoader.display(context, course.cover, holder.<android.widget.ImageView>get(R.id.ivCourseCover), R.mipmap.courseinfo_def_cover);
    }
}
