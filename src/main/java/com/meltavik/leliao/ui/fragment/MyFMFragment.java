package com.meltavik.leliao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltavik.leliao.R;

/**
 * The "my" page of FMFragment: the stations the student subscribed to. Nothing in the app subscribes
 * yet, so it shows its empty notice.
 */
public class MyFMFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        addEmptyOrErrorLayout(root);
        empty_error_msg.setText(R.string.fm_my_empty);
        empty_error_layout.setVisibility(View.VISIBLE);
        return root;
    }
}
