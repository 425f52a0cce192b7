package com.meltavik.leliao.ui.presenter;

/** The live-class actions; the share screens only tell its transactions by its name. */
public class ActivityPresenter {
}
