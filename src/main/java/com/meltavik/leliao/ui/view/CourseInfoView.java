/*
 * Callbacks for a course screen that combine loading, pull-to-refresh and message display with
 * course data and paged comments. Adding and removing a favourite each report success and failure
 * through separate calls.
 */
package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.CourseCommentEntity;
import com.meltavik.leliaolib.entity.CourseInfoEntity;
import com.meltavik.leliaolib.entity.base.PageData;

/** A course page: details, lessons, comments and the favourite button. */
public interface CourseInfoView extends LoadingView, RefreshView, MessageView {
    void attachView();

    void showCourseInfo(CourseInfoEntity courseInfo);

    void showComments(PageData<CourseCommentEntity> comments);

    void onLessonProgress(int lessonId);

    void onFavoriteSuccess();

    void onFavoriteFailed();

    void onUnfavoriteSuccess();

    void onUnfavoriteFailed();

    void onReload();
}
