package com.meltavik.leliao.ui.fragment;

import android.os.Bundle;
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
import com.meltavik.leliao.ui.activity.CardInfoActivity;
import com.meltavik.leliao.ui.adapter.CardAdapter;
import com.meltavik.leliao.util.ToastUtil;
import com.meltavik.leliaolib.entity.StudentCardEntity;
import com.meltavik.leliaolib.entity.base.PageData;

/** A page of MyCardActivity: the student's chat cards of one kind (1 owned, 2 used up, 3 expired); a tap opens the card. */
public class CardListFragment extends BaseRecyleViewFragment implements OnRefreshListener, OnItemClickListener {
    private CardAdapter cardAdapter;

    public static CardListFragment newInstance(int type) {
        CardListFragment fragment = new CardListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_course_list;
    }

    @Override
    public void initViews() {
        loadingHelper = new StateView(context, rlRecycleViewContent, recyclerView);
        loadingHelper.setEmptyText(context.getString(R.string.card_empty));
        cardAdapter = new CardAdapter(context, null);
        layoutManager = new RecyclerManager().setAdapter(cardAdapter, new LinearLayoutManager(context))
                .setMode(RecyclerMode.BOTH).setOnRefreshListener(this).setOnItemClickListener(this)
                .into(recyclerView, context);
        onRefreshStart();
        load();
    }

    private void load() {
        final int p = page;
        PayApi.getInstance(context).getStudentCards(getArguments().getInt("type"), p, new IApiCallback<PageData<StudentCardEntity>>() {
            @Override
            public void onComplete(Result<PageData<StudentCardEntity>> result) {
                if (recyclerView == null) return;
                stopRefreshing();
                if (result.isError() || result.data == null) {
                    ToastUtil.show(result.error_msg);
                    if (p == 1) onDataEmpty();
                } else if (result.data.data.isEmpty()) {
                    if (p == 1) onDataEmpty();
                    else layoutManager.setMode(RecyclerMode.TOP);
                } else {
                    if (p == 1) cardAdapter.setData(result.data.data);
                    else cardAdapter.addData(result.data.data);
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
        CardInfoActivity.start(context, cardAdapter.getItem(position));
    }
}
