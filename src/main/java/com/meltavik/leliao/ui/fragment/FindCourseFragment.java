/*
 * Loads every course category once, when the view is built, and lists them by name, with no paging
 * and no pull-down. A tap opens CourseCategoryActivity for that category with query type 0, so it
 * lists all of the category's courses rather than the chatted or favourited ones.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.api.CourseApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.recyclerview.adapter.base.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.activity.CourseCategoryActivity;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliaolib.entity.CourseCategoryEntity;

import java.util.List;

/**
 * The find-courses page: the course categories. A tap lists all courses of that category
 * (CourseCategoryActivity, query type 0).
 */
public class FindCourseFragment extends BaseRecyleViewFragment implements OnItemClickListener {

    AdapterCallbacks<CourseCategoryEntity> categoryAdapter;

    public static FindCourseFragment newInstance() {
        return new FindCourseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_course_list;
    }

    @Override
    public void initViews() {
        loadingHelper = new StateView(context, rlRecycleViewContent, recyclerView);
        categoryAdapter = new AdapterCallbacks<CourseCategoryEntity>(context, R.layout.item_course_category, null) {
            @Override
            protected void bind(Holder holder, CourseCategoryEntity item, int position) {
                holder.setText(R.id.tvCategoryName, item.name);
            }
        };
        // NONE turns off both pull-down and load-more, because all the categories come in one
        // call.
        new RecyclerManager().setAdapter(categoryAdapter, new LinearLayoutManager(context))
                .setMode(RecyclerMode.NONE).setOnItemClickListener(this).into(recyclerView, context);
        // The loading state stays until the answer chooses between the empty state and the loaded
        // state.
        loadingHelper.showLoading();
        CourseApi.getInstance(context).getCategories(new IApiCallback<List<CourseCategoryEntity>>() {
            @Override
            public void onComplete(Result<List<CourseCategoryEntity>> result) {
                // An error, a missing list and an empty list all end in the same empty state; only
                // a list with at least one category is shown.
                if (result.isError() || result.data == null || result.data.isEmpty()) {
                    onDataEmpty();
                    return;
                }
                categoryAdapter.setData(result.data);
                onDataLoaded();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        CourseCategoryEntity category = categoryAdapter.getItem(position);
        // Query type 0 asks for all courses; the id picks the category, and its name goes along
        // with it.
        CourseCategoryActivity.start(context, 0, category.id, category.name);
    }
}
