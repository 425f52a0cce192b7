/*
 * Lists the student's packages through the paging of PagedListFragment and reloads from the first
 * page whenever a RechargeSuccessEvent is posted. The subscription is made after the list is built
 * and ended together with the view. A tap hands the tapped package to PackageRecordActivity.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.ui.activity.PackageRecordActivity;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliao.ui.adapter.StudentPackageAdapter;
import com.meltavik.leliao.util.event.RechargeSuccessEvent;
import com.meltavik.leliaolib.entity.StudentPackagesEntity;
import com.meltavik.leliaolib.entity.base.PageData;
import com.meltavik.leliaolib.util.AppEventBus;

import rx.Subscription;
import rx.functions.Action1;

/** The second page of MyPackageActivity: the packages the student owns; a tap shows how one was used. */
public class PackageRecordFragment extends PagedListFragment<StudentPackagesEntity> {
    /**
     * Held only so that onDestroyView can end the subscription.
     */
    private Subscription paid;

    public static PackageRecordFragment newInstance() {
        return new PackageRecordFragment();
    }

    @Override
    int emptyText() {
        return R.string.package_empty;
    }

    @Override
    AdapterCallbacks<StudentPackagesEntity> newAdapter() {
        return new StudentPackageAdapter(context, null);
    }

    /**
     * Packages have no kind, so only the page number is sent.
     */
    @Override
    void load(int page, IApiCallback<PageData<StudentPackagesEntity>> callback) {
        PayApi.getInstance(context).getStudentPackages(page, callback);
    }

    @Override
    public void initViews() {
        // The subscription is made after super.initViews because onRefresh sets the mode on the
        // layoutManager that super.initViews creates.
        super.initViews();
        // A package just paid for shows at once.
        paid = AppEventBus.getDefault().toObservable(RechargeSuccessEvent.class).subscribe(new Action1<RechargeSuccessEvent>() {
            @Override
            public void call(RechargeSuccessEvent event) {
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        PackageRecordActivity.launch(context, adapter.getItem(position));
    }

    @Override
    public void onDestroyView() {
        // Without this, a payment made after the view is gone would still start a load.
        paid.unsubscribe();
        super.onDestroyView();
    }
}
