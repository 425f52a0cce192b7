/*
 * Drives a paged list for its subclasses, which supply the empty text, the adapter, the row click
 * and the call that fetches one page. The shared page field holds the page last asked for, and
 * every answer is checked against the page it was sent for. Page 1 replaces the rows and later
 * pages add to them. Failures and empty pages either show the empty state or turn off load-more.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.meltavik.leliao.R;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.recyclerview.adapter.base.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliao.util.ToastUtil;
import com.meltavik.leliaolib.entity.base.PageData;

/** A list loaded page by page from the backend, pulled down for the first page again (CardListFragment, PackageRecordFragment). */
abstract class PagedListFragment<T> extends BaseRecyleViewFragment implements OnRefreshListener, OnItemClickListener {
    AdapterCallbacks<T> adapter;

    abstract int emptyText();

    abstract AdapterCallbacks<T> newAdapter();

    abstract void load(int page, IApiCallback<PageData<T>> callback);

    @Override
    public int getLayoutId() {
        return R.layout.frag_course_list;
    }

    @Override
    public void initViews() {
        loadingHelper = new StateView(context, rlRecycleViewContent, recyclerView);
        loadingHelper.setEmptyText(context.getString(emptyText()));
        adapter = newAdapter();
        layoutManager = new RecyclerManager().setAdapter(adapter, new LinearLayoutManager(context))
                .setMode(RecyclerMode.BOTH).setOnRefreshListener(this).setOnItemClickListener(this)
                .into(recyclerView, context);
        onRefreshStart();
        load();
    }

    private void load() {
        // Captured so the answer knows which page it was for, even if a refresh or a load-more has
        // changed page in the meantime.
        final int p = page;
        load(p, new IApiCallback<PageData<T>>() {
            @Override
            public void onComplete(Result<PageData<T>> result) {
                // An answer that arrives while recyclerView is null is dropped before it touches
                // the list.
                if (recyclerView == null) return;
                stopRefreshing();
                if (result.isError() || result.data == null) {
                    ToastUtil.show(result.error_msg);
                    // A failed later page winds page back, so the next load-more asks for it
                    // again: if page 3 fails, page goes back to 2 and load-more makes it 3 again.
                    // If a refresh has already reset page, page is left alone.
                    if (p == 1) onDataEmpty();
                    else if (page == p) page--;
                } else if (result.data.data.isEmpty()) {
                    // An empty first page shows the empty text; an empty later page means the end
                    // of the list, so only pull-down stays on.
                    if (p == 1) onDataEmpty();
                    else layoutManager.setMode(RecyclerMode.TOP);
                } else {
                    if (p == 1) adapter.setData(result.data.data);
                    else adapter.addData(result.data.data);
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
}
