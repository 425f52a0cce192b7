/*
 * Abstract fragment base that holds an injected Activity, the refreshable list and its
 * LinearLayout container bound from the layout, and a public page counter starting at 1.
 */
package com.meltavik.leliao.ui.fragment;

import android.app.Activity;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.ui.view.BaseView;

import javax.inject.Inject;

public abstract class BaseTeacherView extends BaseFragment implements BaseView {

    @Inject
    Activity activity;

    @Bind(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @Bind(R.id.rlRecycleViewContent)
    LinearLayout llRecycleViewContent;

    public int pageIndex = 1;

}
