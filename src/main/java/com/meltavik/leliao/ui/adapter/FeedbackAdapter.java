/*
 * Binds each TeacherFeedback into an item_teacher_feedback row, putting the getContent and
 * getCreated_at text into the two views as returned, with no formatting.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;

import com.meltavik.leliao.R;
import com.meltavik.leliaolib.entity.TeacherFeedback;

import java.util.List;

/** Rows of a teacher's feedback: what was written and when. */
public class FeedbackAdapter extends AdapterCallbacks<TeacherFeedback> {

    public FeedbackAdapter(Context context, List<TeacherFeedback> data) {
        super(context, R.layout.item_teacher_feedback, data);
    }

    @Override
    protected void bind(Holder holder, TeacherFeedback item, int position) {
        holder.setText(R.id.tvFeedbackContent, item.getContent());
        holder.setText(R.id.tvFeedbackTime, item.getCreated_at());
    }
}
