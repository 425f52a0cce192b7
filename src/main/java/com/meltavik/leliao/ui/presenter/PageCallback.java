package com.meltavik.leliao.ui.presenter;

import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.MessageView;
import com.meltavik.leliao.ui.view.RefreshView;
import com.meltavik.leliaolib.entity.base.PageData;

import java.util.List;

/**
 * One page of a paged list: ends the refresh, then shows the rows, the end of the list, or (on the first page) the
 * empty state. A failed page shows the server's message where the view can show one.
 */
abstract class PageCallback<T> implements IApiCallback<PageData<T>> {
    private final int page;

    PageCallback(int page) {
        this.page = page;
    }

    /** The view now; null once it is detached or a newer load overtook this one, and the answer is dropped. */
    abstract RefreshView view();

    abstract void show(List<T> rows);

    @Override
    public void onComplete(Result<PageData<T>> result) {
        RefreshView view = view();
        if (view == null) return;
        view.stopRefreshing();
        view.onLoadComplete();
        if (result.isError() || result.data == null) {
            if (view instanceof MessageView) ((MessageView) view).showMessage(result.error_msg);
            if (page == 1) view.onDataEmpty();
        } else if (result.data.data.isEmpty()) {
            if (page == 1) view.onDataEmpty();
            else view.onNoMoreData();
        } else {
            show(result.data.data);
            view.onDataLoaded();
        }
    }
}
