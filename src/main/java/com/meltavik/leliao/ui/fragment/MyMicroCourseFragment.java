package com.meltavik.leliao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.MyCourse;
import com.meltavik.leliao.ui.adapter.JoinedMicroclassAdapter;

import java.util.ArrayList;

/**
 * The "my" page of MicroCourseFragment: the micro-courses the student joined. Nothing in the app
 * joins one yet, so the list stays empty and shows its notice.
 */
public class MyMicroCourseFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_micro_course_fragment, container, false);
        ListView list = (ListView) view.findViewById(R.id.lv_my_course);
        list.setAdapter(new JoinedMicroclassAdapter(getActivity(), new ArrayList<MyCourse>()));
        list.setEmptyView(view.findViewById(R.id.tv_my_course_empty));
        return view;
    }
}
