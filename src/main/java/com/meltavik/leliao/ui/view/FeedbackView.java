package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.TeacherFeedback;
import com.meltavik.leliaolib.entity.base.PageData;

/** A teacher's feedback on a student, page by page. */
public interface FeedbackView {
    void showFeedbacks(PageData<TeacherFeedback> pageData);
}
