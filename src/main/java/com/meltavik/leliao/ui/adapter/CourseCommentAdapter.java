/*
 * Binds each CourseCommentEntity into an item_course_comment row: author name, text, time and star
 * rating.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.meltavik.leliao.R;
import com.meltavik.leliaolib.entity.CourseCommentEntity;

import java.util.List;

/** The comments on a course. */
public class CourseCommentAdapter extends AdapterCallbacks<CourseCommentEntity> {

    public CourseCommentAdapter(Context context, List<CourseCommentEntity> comments) {
        super(context, R.layout.item_course_comment, comments);
    }

    @Override
    protected void bind(Holder holder, CourseCommentEntity comment, int position) {
        // A comment without a student shows an empty name; otherwise the student's getEnname value
        // is used.
        holder.setText(R.id.tvCommentName, comment.student == null ? "" : comment.student.getEnname());
        holder.setText(R.id.tvCommentContent, comment.content);
        holder.setText(R.id.tvCommentTime, comment.created_at);
        // learn_rating goes straight into the RatingBar as its star value.
        holder.<RatingBar>get(R.id.rbCommentScore).setRating(comment.learn_rating);
    }
}
