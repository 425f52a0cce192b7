package com.meltavik.leliao.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.recyclerview.adapter.base.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.activity.PackageRecordActivity;
import com.meltavik.leliao.ui.adapter.StudentPackageAdapter;
import com.meltavik.leliao.util.ToastUtil;
import com.meltavik.leliao.util.event.RechargeSuccessEvent;
import com.meltavik.leliaolib.entity.StudentPackagesEntity;
import com.meltavik.leliaolib.entity.base.PageData;
import com.meltavik.leliaolib.util.AppEventBus;

import rx.Subscription;
import rx.functions.Action1;

/** The second page of MyPackageActivity: the packages the student owns; a tap shows how one was used. */
public class PackageRecordFragment extends BaseRecyleViewFragment implements OnRefreshListener, OnItemClickListener {
    private StudentPackageAdapter packageAdapter;
    private Subscription paid;

    public static PackageRecordFragment newInstance() {
        return new PackageRecordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_course_list;
    }

    @Override
    public void initViews() {
        loadingHelper = new StateView(context, rlRecycleViewContent, recyclerView);
        loadingHelper.setEmptyText(context.getString(R.string.package_empty));
        packageAdapter = new StudentPackageAdapter(context, null);
        layoutManager = new RecyclerManager().setAdapter(packageAdapter, new LinearLayoutManager(context))
                .setMode(RecyclerMode.BOTH).setOnRefreshListener(this).setOnItemClickListener(this)
                .into(recyclerView, context);
        // A package just paid for shows at once.
        paid = AppEventBus.getDefault().toObservable(RechargeSuccessEvent.class).subscribe(new Action1<RechargeSuccessEvent>() {
            @Override
            public void call(RechargeSuccessEvent event) {
                onRefresh();
            }
        });
        onRefreshStart();
        load();
    }

    private void load() {
        final int p = page;
        PayApi.getInstance(context).getStudentPackages(p, new IApiCallback<PageData<StudentPackagesEntity>>() {
            @Override
            public void onComplete(Result<PageData<StudentPackagesEntity>> result) {
                if (recyclerView == null) return;
                stopRefreshing();
                if (result.isError() || result.data == null) {
                    ToastUtil.show(result.error_msg);
                    if (p == 1) onDataEmpty();
                } else if (result.data.data.isEmpty()) {
                    if (p == 1) onDataEmpty();
                    else layoutManager.setMode(RecyclerMode.TOP);
                } else {
                    if (p == 1) packageAdapter.setData(result.data.data);
                    else packageAdapter.addData(result.data.data);
                    onDataLoaded();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        layoutManager.setMode(RecyclerMode.BOTH);
        load();
    }

    @Override
    public void onLoadMore() {
        page++;
        load();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        PackageRecordActivity.launch(context, packageAdapter.getItem(position));
    }

    @Override
    public void onDestroyView() {
        paid.unsubscribe();
        super.onDestroyView();
    }
}
