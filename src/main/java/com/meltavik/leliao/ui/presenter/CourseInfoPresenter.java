/*
 * Runs the server calls of one course page and hands each answer to the attached CourseInfoView,
 * dropping any that arrives after detachView. The course details also fill a title view bound
 * through bindTitle, and comments come one page per call. Favouriting reports success or failure
 * separately for adding and for removing, and lesson progress is sent with only its errors shown.
 */
package com.meltavik.leliao.ui.presenter;

import android.content.Context;
import android.widget.TextView;

import com.meltavik.leliao.api.CourseApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.CourseInfoView;
import com.meltavik.leliaolib.entity.CourseCommentEntity;
import com.meltavik.leliaolib.entity.CourseInfoEntity;
import com.meltavik.leliaolib.entity.base.PageData;

import javax.inject.Inject;

/** A course: its details and lessons, its comments page by page, favouriting and lesson progress. */
public class CourseInfoPresenter {
    private final Context context;
    private CourseInfoView view;
    /**
     * Optional: it stays null until bindTitle is called, and a null title is skipped.
     */
    private TextView title;

    @Inject
    public CourseInfoPresenter(Context context) {
        this.context = context;
    }

    public void attachView(CourseInfoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The title view that shows the course's name once it has loaded. */
    public void bindTitle(TextView title) {
        this.title = title;
    }

    public void loadCourseInfo(int courseId, long uid) {
        view.showLoading();
        CourseApi.getInstance(context).getCourseInfo(courseId, new IApiCallback<CourseInfoEntity>() {
            @Override
            public void onComplete(Result<CourseInfoEntity> result) {
                if (view == null) return;
                // The loading indicator and the pull-down refresh both end on any answer, so
                // neither keeps spinning after an error.
                view.hideLoading();
                view.stopRefreshing();
                if (result.isError() || result.data == null) {
                    view.showMessage(result.error_msg);
                    return;
                }
                // The title is set before the view gets the details, and only when one was bound.
                if (title != null) title.setText(result.data.title);
                view.showCourseInfo(result.data);
            }
        });
    }

    public void loadComments(int courseId, int page) {
        CourseApi.getInstance(context).getCourseComments(courseId, page, new IApiCallback<PageData<CourseCommentEntity>>() {
            @Override
            public void onComplete(Result<PageData<CourseCommentEntity>> result) {
                if (view == null) return;
                view.stopRefreshing();
                if (result.isError() || result.data == null) {
                    view.showMessage(result.error_msg);
                    return;
                }
                // The page goes to the view even when it is empty, and onNoMoreData follows in
                // that case; whether the rows replace or extend the list is left to the view.
                view.showComments(result.data);
                if (result.data.data.isEmpty()) view.onNoMoreData();
            }
        });
    }

    public void addFavorite(int courseId) {
        favorite(courseId, true);
    }

    public void removeFavorite(int courseId) {
        favorite(courseId, false);
    }

    /**
     * add picks both the call and the callbacks, so the view is told which of the two actions
     * succeeded or failed and can set its favourite state from that.
     */
    private void favorite(int courseId, final boolean add) {
        CourseApi.getInstance(context).favoriteCourse(courseId, add, new IApiCallback<Object>() {
            @Override
            public void onComplete(Result<Object> result) {
                if (view == null) return;
                if (result.isError()) {
                    view.showMessage(result.error_msg);
                    if (add) view.onFavoriteFailed();
                    else view.onUnfavoriteFailed();
                } else if (add) {
                    view.onFavoriteSuccess();
                } else {
                    view.onUnfavoriteSuccess();
                }
            }
        });
    }

    public void loadLessonProgress(long uid, int lessonId, int status, int courseId) {
        CourseApi.getInstance(context).postLessonProgress(uid, lessonId, status, courseId, new IApiCallback<Object>() {
            @Override
            public void onComplete(Result<Object> result) {
                // Progress is only sent: a success changes nothing on screen, and an error shows
                // its message.
                if (view != null && result.isError()) view.showMessage(result.error_msg);
            }
        });
    }
}
