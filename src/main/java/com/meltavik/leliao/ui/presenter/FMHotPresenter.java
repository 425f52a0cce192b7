package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.FmApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.FMHotView;
import com.meltavik.leliaolib.entity.FM;
import com.meltavik.leliaolib.entity.base.PageData;

import java.util.List;

import javax.inject.Inject;

/** Pages of FM stations. */
public class FMHotPresenter {
    private final Context context;
    private FMHotView view;

    @Inject
    public FMHotPresenter(Context context) {
        this.context = context;
    }

    public void attachView(FMHotView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadData(final int page) {
        FmApi.getInstance(context).getTopics(page, new IApiCallback<PageData<FM>>() {
            @Override
            public void onComplete(Result<PageData<FM>> result) {
                if (view == null) return;
                view.stopRefreshing();
                view.onLoadComplete();
                if (result.isError() || result.data == null) {
                    if (page == 1) view.onDataEmpty();
                    return;
                }
                List<FM> list = result.data.data;
                if (page == 1 && list.isEmpty()) {
                    view.onDataEmpty();
                } else if (list.isEmpty()) {
                    view.onNoMoreData();
                } else {
                    view.onDataLoaded(list);
                    view.onDataLoaded();
                }
            }
        });
    }
}
