/*
 * Loads a package's usage records page by page from the PayApi singleton. It reports rows, the end
 * of the list or the empty state to the attached view, which detachView clears so that a late
 * answer is dropped.
 */
package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.PackageRecordView;
import com.meltavik.leliaolib.entity.PackageRecordEntity;
import com.meltavik.leliaolib.entity.base.PageData;

import javax.inject.Inject;

/** Pages of a package's usage records. */
public class PackageRecordPresenter {
    private final Context context;
    private PackageRecordView view;

    @Inject
    public PackageRecordPresenter(Context context) {
        this.context = context;
    }

    public void attachView(PackageRecordView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadRecords(final int page, int studentPackageId, boolean refresh) {
        // Only a refresh shows the progress and refresh state; a later page shows nothing until
        // its answer arrives. Expects attachView to have run.
        if (refresh) {
            view.onRefreshStart();
            view.showProgress();
        }
        PayApi.getInstance(context).getPackageRecords(studentPackageId, page, new IApiCallback<PageData<PackageRecordEntity>>() {
            @Override
            public void onComplete(Result<PageData<PackageRecordEntity>> result) {
                if (view == null) return;
                view.dismissProgress();
                view.stopRefreshing();
                if (result.isError() || result.data == null) {
                    view.showMessage(result.error_msg);
                    if (page == 1) view.onDataEmpty();
                    return;
                }
                // The rows are passed on even when empty; then page 1 shows the empty state, and a
                // later page, say page 4, marks the list as ended.
                view.showRecords(result.data.data);
                if (result.data.data.isEmpty()) {
                    if (page == 1) view.onDataEmpty();
                    else view.onNoMoreData();
                }
            }
        });
    }
}
