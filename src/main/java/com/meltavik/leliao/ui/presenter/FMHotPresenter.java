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
    /** Counts the loads; the answer to a load that a newer one overtook, as a refresh, is dropped. */
    private int loads;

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
        final int load = ++loads;
        FmApi.getInstance(context).getTopics(page, new PageCallback<FM>(page) {
            @Override
            RefreshView view() {
                return load == loads ? view : null;
            }

            @Override
            void show(List<FM> rows) {
                view.onDataLoaded(rows);
            }
        });
    }
}
