/*
 * Shows the balance and a growing list of ledger rows. Each onResume refreshes the student profile
 * for the balance and reloads bills from page 1. Scrolling down to the bottom loads the next page,
 * as long as no request is in flight and the last page was not empty. Each page is appended to the
 * shared bills list, which a thin RecyclerView adapter renders through the older list adapter.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.model.RechargeHistory;
import com.meltavik.leliao.model.RechargeHistoryList;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.ui.adapter.MyWalletHistoryBillAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包: the balance and the bills, a page more each time the list is scrolled to its end.
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.llRecycleContent)
    LinearLayout llRecycleContent;

    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;

    private TextView tvBalance;
    private final List<RechargeHistory> bills = new ArrayList<>();
    private MyWalletHistoryBillAdapter billAdapter;
    /**
     * page is the last page loaded with success; loading blocks a second request; more turns false
     * once a page comes back empty.
     */
    private int page;
    private boolean loading;
    private boolean more;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initViews() {
        tvTitleTitle.setText("我的钱包");
        tvTitleRight.setText("充值");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity.start(context);
            }
        });
        tvBalance = (TextView) findViewById(R.id.tvWalletBalance);
        billAdapter = new MyWalletHistoryBillAdapter(bills, this);
        final RecyclerView list = recyclerView.getRecycler();
        list.setLayoutManager(new LinearLayoutManager(this));
        // The rows are the OLD bill adapter's views.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return bills.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Position 0 is used only to inflate a row layout; onBindViewHolder fills in the
                // real data.
                View row = billAdapter.getView(0, null, parent);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The holder's view goes in as the convert view and the returned view is ignored,
                // so the row shows this position only if getView fills the view it is given.
                billAdapter.getView(position, holder.itemView, list);
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom is reached; with page 2 loaded, for example, the next call asks
                // for page 3.
                if (dy > 0 && more && !loading && !rv.canScrollVertically(1)) {
                    loadBills(page + 1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProfileApi.getInstance(this).getStudentInfo(ProfileApi.GET_STUDENT_INFO, new IApiCallback<Student>() {
            @Override
            public void onComplete(Result<Student> result) {
                if (result != null && !result.isError()) {
                    // The freshly loaded student replaces the shared Config.student, so other
                    // readers of it see the new balance too.
                    Config.student = result.data;
                    tvBalance.setText(Config.student.getChat_balance() + "元");
                }
            }
        });
        // A page 1 load clears the list on success, so each return to this screen rebuilds the
        // bills from the start.
        loadBills(1);
    }

    private void loadBills(final int p) {
        loading = true;
        PayApi.getInstance(this).getRechargeHistory("recharge_history", p, new IApiCallback<RechargeHistoryList>() {
            @Override
            public void onComplete(Result<RechargeHistoryList> result) {
                // Cleared before the error check, so the next scroll can retry a failed page; page
                // stays unchanged, so the same page number is asked for again.
                loading = false;
                if (result == null || result.isError()) {
                    showMessage(result == null ? "请检查网络连接" : result.error_msg);
                    return;
                }
                if (p == 1) {
                    bills.clear();
                }
                page = p;
                // An empty page ends paging; a non-empty page allows one more request, even if it
                // was the last page.
                more = !result.data.data.isEmpty();
                bills.addAll(result.data.data);
                recyclerView.getRecycler().getAdapter().notifyDataSetChanged();
            }
        });
    }
}
