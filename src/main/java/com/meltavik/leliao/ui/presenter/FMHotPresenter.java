package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.FmApi;
import com.meltavik.leliao.ui.view.RefreshView;
import com.meltavik.leliao.ui.view.FMHotView;
import com.meltavik.leliaolib.entity.FM;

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
        FmApi.getInstance(context).getTopics(page, new PageCallback<FM>(page) {
            @Override
            RefreshView view() {
                return view;
            }

            @Override
            void show(List<FM> rows) {
                view.onDataLoaded(rows);
            }
        });
    }
}
