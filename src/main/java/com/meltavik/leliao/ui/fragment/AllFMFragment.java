package com.meltavik.leliao.ui.fragment;

/** The "all" page of FMFragment: the FM grid. */
public class AllFMFragment extends FMHotFragment {
}
