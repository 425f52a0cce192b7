/*
 * PackageRecordPresenter shows progress only on a refresh, and passes every page's rows to
 * showRecords, even when empty.
 */
package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.PackageRecordEntity;

import java.util.List;

/** One package and its usage records. */
public interface PackageRecordView extends RefreshView, MessageView {
    void showRecords(List<PackageRecordEntity> records);

    void showProgress();

    void dismissProgress();
}
