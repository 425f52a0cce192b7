package com.meltavik.leliao.ui.fragment;

import com.meltavik.leliao.R;

/** A page of MyLeCoinActivity: the student's le-coin income and spending. No server call of the app lists them, so the page says there are none. */
public class MyCoinFragment extends BaseFragment {

    public static MyCoinFragment newInstance() {
        return new MyCoinFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_coin;
    }
}
