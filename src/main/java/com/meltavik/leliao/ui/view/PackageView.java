package com.meltavik.leliao.ui.view;

/** The package screen: a buy page and the page of owned packages. */
public interface PackageView {
    void showSecondPage();
}
