package com.meltavik.leliao.ui.fragment;

import com.meltavik.leliao.R;

/** A page of MyLeCoinActivity: the student's tasks. No server call of the app lists them, so the page says there are none. */
public class MyTaskFragment extends BaseFragment {

    public static MyTaskFragment newInstance() {
        return new MyTaskFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_task;
    }
}
