/*
 * FMHotPresenter hands each nonempty page of stations to onDataLoaded.
 */
package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.FM;

import java.util.List;

/** The FM grid. */
public interface FMHotView extends RefreshView {
    void onDataLoaded(List<FM> result);
}
