/*
 * Lists the consumption records of one student package in a refreshable, pageable list, topped by
 * a header that summarizes the package. The package arrives as a parcelable extra from launch.
 * initViews reads it, fills the header through ViewHolder and bindPackageHeader, wires the
 * RecyclerManager with this activity as refresh and load-more listener, and asks for a first
 * refresh. onRefresh and onLoadMore request pageIndex from the presenter, which answers through
 * showRecords, the only place pageIndex advances. showProgress and dismissProgress share one
 * lazily created LoadingHelper, which onDestroy also dismisses.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.DividerDecoration;
import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshLoadListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.PackageRecordAdapter;
import com.meltavik.leliao.ui.presenter.PackageRecordPresenter;
import com.meltavik.leliao.ui.view.PackageRecordView;
import com.meltavik.leliao.util.DateUtil;
import com.meltavik.leliao.util.LoadingHelper;
import com.meltavik.leliaolib.ApiConfig;
import com.meltavik.leliaolib.entity.PackageRecordEntity;
import com.meltavik.leliaolib.entity.StudentPackagesEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PackageRecordActivity extends BaseTitleRecycleActivity implements PackageRecordView, OnRefreshLoadListener {
    @Inject
    PackageRecordPresenter presenter;
    /**
     * Created on the first showProgress and set back to null on dismiss, so a show after a dismiss
     * builds a fresh helper; null means no dialog is up.
     */
    LoadingHelper loadingHelper;
    /**
     * Null until initViews creates it, and bindPackageHeader uses it without a check, so the
     * header must be inflated and wrapped first.
     */
    private ViewHolder headerHolder;
    private PackageRecordAdapter adapter2;
    @BindString(R.string.valid_until)
    String valid_until;

    /**
     * Null when the screen was launched without a package; the click handler, the header and both
     * load paths check for that.
     */
    private StudentPackagesEntity studentPackage;
    // next page to request
    private int pageIndex = 1;

    public static void launch(Context context, StudentPackagesEntity studentPackage) {
        Intent intent = new Intent(context, PackageRecordActivity.class);

        // A null package is left out of the intent, so getParcelableExtra later returns null and
        // the loads send package id -1.
        if (studentPackage != null) {
            intent.putExtra("studentPackage", studentPackage);
        }

        context.startActivity(intent);
    }

    @OnClick({R.id.tvTitleRight})
    public void onButterClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleRight:
                // Without a package or its packages object there is no category to put in the
                // link, so the click is ignored.
                if (studentPackage == null || studentPackage.getPackages() == null) {
                    break;
                }
                // Opens the usage page in WebActivity with the category in the query, e.g.
                // category_id 2 gives BASE_URL + "/web/client/usage-package?category_id=2".
                WebActivity.launch(context, ApiConfig.BASE_URL + "/web/client/usage-package?category_id=" + studentPackage.getPackages().category_id);
                break;
        }
    }

    /**
     * Holds the header row's views; the constructor binds them through ButterKnife, so the header
     * view must be inflated before a holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.tvRemainCharacter)
        TextView tvRemainCharacter;
        @BindView(R.id.tvRemainingDays)
        TextView tvRemainingDays;
        @BindView(R.id.tvValidUntil)
        TextView tvValidUntil;
        @BindView(R.id.rlTop)
        RelativeLayout rlTop;
        @BindView(R.id.iv_shadow)
        ImageView iv_shadow;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    private void bindPackageHeader() {
        if (studentPackage == null || studentPackage.getPackages() == null) {
            return;
        }
        // Categories 1 and 2 get fixed titles, while 3 and any other value show the package's own
        // name; the default branch reuses the category 1 background, shadow and colour.
        switch (studentPackage.getPackages().category_id) {
            case 1:
                tvTitleTitle.setText("菲教套餐");
                headerHolder.rlTop.setBackgroundResource(R.drawable.bg_packinfo_head_pillippines);
                headerHolder.iv_shadow.setImageResource(R.mipmap.shadow_packinfo_pillippines);
                headerHolder.tvRemainCharacter.setTextColor(ContextCompat.getColor(context, R.color.my_package_pillippines));
                break;
            case 2:
                tvTitleTitle.setText("欧美套餐");
                headerHolder.rlTop.setBackgroundResource(R.drawable.bg_packinfo_head_ea);
                headerHolder.iv_shadow.setImageResource(R.mipmap.shadow_packinfo_ea);
                headerHolder.tvRemainCharacter.setTextColor(ContextCompat.getColor(context, R.color.my_package_ea));
                break;
            case 3:
                tvTitleTitle.setText(studentPackage.getPackages().name);
                headerHolder.rlTop.setBackgroundResource(R.drawable.bg_packinfo_head_new);
                headerHolder.iv_shadow.setImageResource(R.mipmap.shadow_packinfo_new);
                headerHolder.tvRemainCharacter.setTextColor(ContextCompat.getColor(context, R.color.my_package_new_EF545F));
                break;
            default:
                tvTitleTitle.setText(studentPackage.getPackages().name);
                headerHolder.rlTop.setBackgroundResource(R.drawable.bg_packinfo_head_pillippines);
                headerHolder.iv_shadow.setImageResource(R.mipmap.shadow_packinfo_pillippines);
                headerHolder.tvRemainCharacter.setTextColor(ContextCompat.getColor(context, R.color.my_package_pillippines));
                break;

        }


        // Appending "" turns the remaining-day count into text, so 30 is shown as "30".
        headerHolder.tvRemainingDays.setText(studentPackage.getRemain_days() + "");
        // Both dates are formatted as yyyy.MM.dd and joined with a hyphen into one range, which
        // then fills the valid_until resource string.
        headerHolder.tvValidUntil.setText(String.format(valid_until, DateUtil.formatStartDate(studentPackage.getStart_at(), "yyyy.MM.dd") + "-" + DateUtil.formatEndDate(studentPackage.getExpired_at(), "yyyy.MM.dd")));

    }

    @Override
    public int getLayoutId() {
        return R.layout.common_title_recycleview;
    }

    @Override
    protected void initViews() {

        // Read first because the header, the title-right click and the load requests all depend on
        // it.
        studentPackage = getIntent().getParcelableExtra("studentPackage");
        presenter.attachView(this);
        tvTitleRight.setText("套餐说明");

        // Inflated against recyclerView without attaching, so it gets list layout params but is
        // placed only through addHeaderView below.
        View header = LayoutInflater.from(context).inflate(R.layout.act_package_record_header, recyclerView, false);
        headerHolder = new ViewHolder(header);
        bindPackageHeader();
        // Starts empty; showRecords later replaces or extends its data.
        adapter2 = new PackageRecordAdapter(context, new ArrayList<>());

        DividerDecoration decoration = new DividerDecoration(1, ContextCompat.getDrawable(context, R.drawable.line_1));



        recyclerManager = new RecyclerManager();
        // BOTH, with this activity set as OnRefreshLoadListener, routes both refresh and load-more
        // to onRefresh and onLoadMore below.
        recyclerManager.setAdapter(adapter2, new LinearLayoutManager(context))
                .setMode(RecyclerMode.BOTH)
                .addHeaderView(header)
                .setOnRefreshLoadListener(this)
                .addItemDecoration(decoration)
                .into(recyclerView, context);

        // Nothing else in initViews loads data, so the first page depends on this refresh.
        recyclerView.refresh();

    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @Override
    public void showRecords(List<PackageRecordEntity> records) {
        // A non-empty page replaces the list when it is page 1 and is appended otherwise, then
        // pageIndex advances, e.g. 1 becomes 2. A null or empty result leaves pageIndex unchanged;
        // past page 1 it also ends load-more until the next refresh. The toast appears only past
        // page 1, so an empty first load shows nothing.
        if (records != null && records.size() > 0) {
            if (pageIndex == 1) {
                adapter2.setData(records);
            } else {
                adapter2.addData(records);
            }
            pageIndex++;
        } else {
            if (pageIndex > 1) {
                showToast("没有更多消费记录了");
            }
        }
    }

    @Override
    public void showProgress() {
        // Reuses a helper that already exists instead of stacking a second one.
        if (loadingHelper == null) {
            loadingHelper = new LoadingHelper(context);
        }
        loadingHelper.show();
    }

    @Override
    public void dismissProgress() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
            loadingHelper = null;
        }

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showRecords replace the list instead of appending to it.
        pageIndex = 1;
        // The trailing true marks a refresh, against false in onLoadMore; without a package the id
        // sent is -1.
        presenter.loadRecords(pageIndex, studentPackage == null ? -1 : studentPackage.getId(), true);
    }

    @Override
    public void onLoadMore() {
        // Requests the page pageIndex already points at; after an empty reply it was not advanced,
        // so the same page is requested again.
        presenter.loadRecords(pageIndex, studentPackage == null ? -1 : studentPackage.getId(), false);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and closes any open loading dialog before super.onDestroy.
        presenter.detachView();
        if (loadingHelper != null) {
            loadingHelper.dismiss();
            loadingHelper = null;
        }
        super.onDestroy();
    }
}
